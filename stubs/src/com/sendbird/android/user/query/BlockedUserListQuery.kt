// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the users the signed-in user has blocked (SendbirdChat.blockUser), a page at a time.
package com.sendbird.android.user.query

import com.sendbird.android.SendbirdChat
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.internal.channel.ChannelManager

public class BlockedUserListQuery internal constructor(
    private val channelManager: ChannelManager,
    private val userIdsFilter: List<String>?,
) {
    public var limit: Int = 20
    private var offset = 0

    public var hasNext: Boolean = true
        private set

    /** The next [limit] blocked users; fails when nobody is signed in. */
    public fun next(handler: UsersHandler?) {
        SendbirdChat.requireConnected()?.let {
            handler?.onResult(null, it)
            return
        }
        val blocked = channelManager.blockedUserIds[SendbirdChat.currentUser!!.userId].orEmpty()
            .filter { userIdsFilter == null || it in userIdsFilter }
            .mapNotNull { channelManager.users[it] }
        val page = blocked.drop(offset).take(limit)
        offset += page.size
        hasNext = offset < blocked.size
        handler?.onResult(page, null)
    }
}
