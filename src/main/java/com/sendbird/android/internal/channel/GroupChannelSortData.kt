/*
 * Bundles a channel to be placed in a sorted list with the query order, an optional base value to
 * compare against, the list's hasMore and empty state, and two predicates.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQueryOrder

internal data class GroupChannelSortData(
    val order: GroupChannelListQueryOrder,
    val channel: GroupChannel,
    val baseValue: GroupChannelSortComparisonData?,

    val hasMore: Boolean,
    val listEmpty: Boolean,
    val channelBelongsTo: (GroupChannel) -> Boolean,
    val containsChannel: (GroupChannel) -> Boolean,
) {
    /**
     * The channel is printed only as url and name, and the two predicates print as their default
     * lambda text.
     */
    override fun toString(): String =
        "GroupChannelSortData(order=$order, channel=${channel.url} / ${channel.name}, baseValue=$baseValue, hasMore=$hasMore, listEmpty=$listEmpty, channelBelongsTo=$channelBelongsTo, containsChannel=$containsChannel)"
}
