package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * 手递手信息
 * @param title: 标题
 * @param message: 内容
 */
data class ActionZRInfoParam(
    val title: String, val message: String
) : Serializable
