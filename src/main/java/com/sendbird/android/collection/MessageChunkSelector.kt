/*
 * Returns the message chunk held by a group channel, as a reusable function object.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.message.MessageChunk

internal object MessageChunkSelector : (GroupChannel) -> MessageChunk {
    override fun invoke(it: GroupChannel) = it.messageChunk
}
