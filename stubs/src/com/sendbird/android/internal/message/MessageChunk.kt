// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the span of a channel's messages, oldest to latest creation time, held with no gap
// (prevSyncDone: nothing older is missing).
package com.sendbird.android.internal.message

internal class MessageChunk(oldestTs: Long, latestTs: Long, val prevSyncDone: Boolean = false) {
    var oldestTs: Long = oldestTs
        private set
    var latestTs: Long = latestTs
        private set

    /** Widens this span to take in [other]'s. */
    fun merge(other: MessageChunk) {
        oldestTs = minOf(oldestTs, other.oldestTs)
        latestTs = maxOf(latestTs, other.latestTs)
    }

    fun copy(): MessageChunk = MessageChunk(oldestTs, latestTs, prevSyncDone)

    /** True when every message of [messages] lies in this span. */
    fun contains(messages: List<com.sendbird.android.message.BaseMessage>): Boolean =
        messages.all { it.createdAt in oldestTs..latestTs }

    override fun toString(): String = "MessageChunk(oldestTs=$oldestTs, latestTs=$latestTs)"
}
