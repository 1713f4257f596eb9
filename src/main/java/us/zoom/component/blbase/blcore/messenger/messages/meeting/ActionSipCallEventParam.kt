package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * SIP 呼叫事件回调的消息结构体
 */
data class ActionSipCallEventParam(
    val status: Int, val callId: String
) : Serializable
