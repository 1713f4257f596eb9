/*
 * Pairs a channel with its count of cached messages; the custom clear-order comparator sorts
 * these.
 */
package com.sendbird.android.caching

import com.sendbird.android.channel.BaseChannel

public data class CachedBaseChannelInfo(
    val channel: BaseChannel,
    val cachedMessageCount: Int
) {
    /**
     * Prints only the channel url.
     */
    override fun toString(): String {
        return "CachedBaseChannelInfo(channel=${channel.url}, cachedMessageCount=$cachedMessageCount)"
    }
}
