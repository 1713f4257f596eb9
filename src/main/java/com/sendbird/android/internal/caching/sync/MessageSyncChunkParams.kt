/*
 * Sync parameters that add the message chunks already fetched to the channel and trigger kept by
 * MessageSyncParams.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.message.MessageChunk

internal class MessageSyncChunkParams(
    channel: BaseChannel,
    trigger: MessageSyncTrigger,
    val fetchedChunks: List<MessageChunk>
) : MessageSyncParams(
    channel = channel,
    trigger = trigger,
)
