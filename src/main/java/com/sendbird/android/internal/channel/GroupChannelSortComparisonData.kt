/*
 * Holds the group-channel values used for sort comparison (row id, creation time, last message,
 * name and url). from() builds one by reading those fields from a GroupChannel at call time.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage

/**
 * dbRowId is null when the channel has no database row id; url is private but still takes part in
 * the generated equals, hashCode and copy.
 */
internal data class GroupChannelSortComparisonData(
    val dbRowId: Long?,
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    private val url: String,
) {
    override fun toString(): String =
        "GroupChannelSortData(createdAt=$createdAt, lastMessage=${lastMessage?.summarizedToString()}, name='$name', url='$url')"

    companion object {
        fun from(groupChannel: GroupChannel): GroupChannelSortComparisonData {
            return GroupChannelSortComparisonData(
                dbRowId = groupChannel._dbRowId,
                createdAt = groupChannel.createdAt,
                lastMessage = groupChannel.lastMessage,
                name = groupChannel.name,
                url = groupChannel.url,
            )
        }
    }
}
