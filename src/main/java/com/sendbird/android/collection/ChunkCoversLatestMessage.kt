/*
 * Checks whether a message chunk reaches the channel's latest message by comparing timestamps.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.message.MessageChunk

internal class ChunkCoversLatestMessage(
    private val messageChunk: MessageChunk
) : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel): Boolean {
        val chunkLatestTs = messageChunk.latestTs
        // With no latest message the bound is Long.MAX_VALUE, so the result is false unless
        // latestTs equals it; chunk 500 against message 400 gives true.
        val latestMessageTs = groupChannel.latestMessage?.createdAt ?: Long.MAX_VALUE
        return chunkLatestTs >= latestMessageTs
    }
}
