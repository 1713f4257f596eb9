// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the app's users (those the store has seen), a page at a time.
package com.sendbird.android.user.query

import com.sendbird.android.SendbirdChat
import com.sendbird.android.handler.UsersHandler
import com.sendbird.android.internal.channel.ChannelManager

public class ApplicationUserListQuery internal constructor(private val channelManager: ChannelManager) {
    public var limit: Int = 20
    private var offset = 0

    public var hasNext: Boolean = true
        private set

    /** The next [limit] users; fails when nobody is signed in. */
    public fun next(handler: UsersHandler?) {
        SendbirdChat.requireConnected()?.let {
            handler?.onResult(null, it)
            return
        }
        val all = channelManager.users.values.toList()
        val page = all.drop(offset).take(limit)
        offset += page.size
        hasNext = offset < all.size
        handler?.onResult(page, null)
    }
}
