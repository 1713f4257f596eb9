package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * 处理 ZCfgUI 事件回调的消息结构体
 */
data class ActionEventResultParam(
    val event: Int, val result: Long
) : Serializable
