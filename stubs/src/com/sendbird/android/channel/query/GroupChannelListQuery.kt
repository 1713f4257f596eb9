// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the current user's group channels, a page at a time.
package com.sendbird.android.channel.query

import com.sendbird.android.SortOrder
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GroupChannelListQueryResultHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.params.GroupChannelListQueryParams

public enum class GroupChannelListQueryOrder(public val channelSortOrder: SortOrder) {
    CHRONOLOGICAL(SortOrder.DESC),
    LATEST_LAST_MESSAGE(SortOrder.DESC),
    CHANNEL_NAME_ALPHABETICAL(SortOrder.ASC),
}

public enum class MyMemberStateFilter { ALL, JOINED, INVITED }
public enum class PublicChannelFilter { ALL, PUBLIC, PRIVATE }

public class GroupChannelListQuery internal constructor(
    private val channelManager: ChannelManager,
    public val params: GroupChannelListQueryParams,
) {
    private var offset = 0

    public var hasNext: Boolean = true
        private set
    public var isLoading: Boolean = false
        private set

    /** The next [GroupChannelListQueryParams.limit] channels in the query's order; an empty page ends it. */
    public fun next(handler: GroupChannelListQueryResultHandler?) {
        if (!hasNext) {
            handler?.onResult(emptyList(), null)
            return
        }
        val all = try {
            channelManager.myGroupChannels(params)
        } catch (e: SendbirdException) {
            handler?.onResult(null, e)
            return
        }
        val page = all.drop(offset).take(params.limit)
        offset += page.size
        hasNext = offset < all.size
        handler?.onResult(page, null)
    }
}
