/*
 * Gives group and feed channels one group-channel code path.
 */
@file:JvmName("FeedChannelKt")

package com.sendbird.android.channel

internal inline fun <T> BaseChannel.eitherGroupOrFeed(block: (GroupChannel) -> T): T? {
    return when (channelType) {
        ChannelType.GROUP -> block(this as GroupChannel)

        // Feed passes its groupChannel; other types return null and skip the block.
        ChannelType.FEED -> block((this as FeedChannel).groupChannel)

        else -> null
    }
}
