package com.sendbird.android.internal.message

import com.sendbird.android.message.BaseMessage

/**
 * Result of one message fetch; hasNext and isContinuous stay null when the source doesn't report
 * them.
 */
internal data class GetMessagesResult(
    val messages: List<BaseMessage>,

    /**
     * Indicator whether the channel has a next message.
     */
    val hasNext: Boolean? = null,

    /**
     * Indicator whether the message list in [messages] is continuous.
     */
    val isContinuous: Boolean? = null
) {
    /**
     * Prints only the message count, not the messages.
     */
    override fun toString(): String {
        return "messages: ${messages.size}, hasNext: $hasNext, isContinuous: $isContinuous"
    }
}
