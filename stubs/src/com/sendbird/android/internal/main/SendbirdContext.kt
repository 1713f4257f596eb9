// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the SDK's state (app, signed-in user) and its owner, with the store of users and channels.
package com.sendbird.android.internal.main

import android.content.Context
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.params.InitParams
import com.sendbird.android.user.User

public class SendbirdContext internal constructor(internal val appId: String, internal val applicationContext: Context?) {
    internal var currentUser: User? = null
    internal val currentUserId: String? get() = currentUser?.userId

    /** The session's key that files needing authentication are fetched with; none is issued here. */
    internal var eKey: String = ""
}

internal class SendbirdChatMain(params: InitParams) {
    val context = SendbirdContext(params.appId, params.context?.applicationContext)
    val channelManager = ChannelManager(context)

    /** Signs [userId] in; the user is made on first sign-in and kept for the next. */
    fun connect(userId: String): User {
        val user = channelManager.users.getOrPut(userId) { User(userId) }
        context.currentUser = user
        return user
    }

    fun disconnect() {
        context.currentUser = null
    }

    /** Statistics appended for upload, kept here (there is no back end to send them to). */
    val stats = mutableListOf<Pair<String, Map<String, Any>>>()

    fun appendStat(type: String, data: Map<String, Any>): Boolean = stats.add(type to data)
}
