/*
 * Decides whether a changed group channel is added to, updated in, deleted from or ignored by a
 * loaded list, combining channelBelongsTo with a check that the channel sorts within the loaded
 * range.
 */
package com.sendbird.android.collection

import com.sendbird.android.internal.channel.GroupChannelSortData
import com.sendbird.android.internal.log.Logger

internal fun GroupChannelSortData.calculateUpdateAction(): UpdateAction {
    val belongsTo = channelBelongsTo(channel)
    val shouldAddChannelToView = shouldAddChannelToView()

    Logger.dev("++ calculateUpdateAction(). sortData: $this, belongsTo: $belongsTo, shouldAddChannelToView: $shouldAddChannelToView")

    return when {
        // With a non-empty list and a boundary, a shown channel that still qualifies gets UPDATE,
        // and one that no longer qualifies gets DELETE.
        !listEmpty && baseValue != null -> {
            val containsChannel = containsChannel(channel)
            when {
                belongsTo && shouldAddChannelToView -> if (containsChannel) UpdateAction.UPDATE else UpdateAction.ADD
                containsChannel -> UpdateAction.DELETE
                else -> UpdateAction.NONE
            }
        }

        else -> if (belongsTo && shouldAddChannelToView) UpdateAction.ADD else UpdateAction.NONE
    }
}

private fun GroupChannelSortData.shouldAddChannelToView(): Boolean {
    Logger.dev("sortData=$this")
    // With no boundary, the channel fits only when nothing more remains to load.
    return if (baseValue == null) {
        !hasMore
    } else if (!hasMore) {
        true
    } else {
        val compareResult = channel.compareTo(
            baseValue.dbRowId,
            baseValue.createdAt,
            baseValue.lastMessage,
            baseValue.name,
            order,
            order.channelSortOrder
        )
        Logger.dev("compareTo=$compareResult")
        // Zero or less means the channel sorts at or before the boundary, inside the loaded page.
        compareResult <= 0
    }
}
