/*
 * Sync parameters holding a starting timestamp plus previous and next loop counts, each defaulting
 * to 1.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.BaseChannel

internal class MessageSyncLoopParams(
    channel: BaseChannel,
    trigger: MessageSyncTrigger,
    val startingTs: Long,
    val prevLoopCount: Int = 1,
    val nextLoopCount: Int = 1,
) : MessageSyncParams(channel = channel, trigger = trigger)
