// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the SDK's state (app, signed-in user) and its owner, with the store of users and channels.
package com.sendbird.android.internal.main

import android.content.Context
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.params.InitParams
import com.sendbird.android.user.User

public class SendbirdContext internal constructor(internal val initParams: InitParams) {
    internal val appId: String get() = initParams.appId
    internal val applicationContext: Context? = initParams.context?.applicationContext
    internal val useLocalCache: Boolean get() = initParams.useCaching

    /** Whether the app is in the foreground (this machine has no other state). */
    internal var isActive: Boolean = true

    /** When the current session began: message change logs start there without a token. */
    internal var changelogBaseTs: Long = 0L

    internal var currentUser: User? = null
    internal val currentUserId: String? get() = currentUser?.userId

    /** The session's key that files needing authentication are fetched with; none is issued here. */
    internal var eKey: String = ""
}

internal class SendbirdChatMain(params: InitParams) {
    val context = SendbirdContext(params)
    val channelManager = ChannelManager(context)
    val messageManager = com.sendbird.android.internal.message.MessageManager(channelManager)
    /** The app's side of the SDK's state, with the connection handlers (SendbirdChat.addConnectionHandler). */
    val authContext = com.sendbird.android.auth.SendbirdAuthContext(
        requireNotNull(context.applicationContext), context.appId, null, context.useLocalCache, false,
        com.sendbird.android.auth.NetworkReceiver(), context.isActive,
        // The stand-in core is no release of the SDK: it carries no version.
        com.sendbird.android.internal.sb.SendbirdSdkInfo(
            com.sendbird.android.internal.sb.SendbirdProduct.CHAT, com.sendbird.android.internal.sb.SendbirdPlatform.ANDROID, "",
        ),
        com.sendbird.android.auth.internal.Broadcaster(),
    )
    /** The SDK's statistics, collected by the tree's collector; an upload fails: no server takes it on this machine. */
    val statCollectorManager = com.sendbird.android.auth.stat.StatCollectorManager(
        authContext,
        sendStat = { com.sendbird.android.auth.internal.utils.Response.Failure(
            com.sendbird.android.exception.SendbirdNetworkException("No server takes the statistics upload on this machine."),
        ) },
    )
    private val eventDispatcher = com.sendbird.android.auth.eventdispatcher.EventDispatcher()

    /** Hands the dispatcher of connection events to [block] (the stand-in has no connection to report). */
    fun withEventDispatcher(block: (com.sendbird.android.auth.eventdispatcher.EventDispatcher) -> Unit) = block(eventDispatcher)

    /** Signs [userId] in; the user is made on first sign-in and kept for the next. */
    fun connect(userId: String): User {
        val user = channelManager.users.getOrPut(userId) { User(userId) }
        context.currentUser = user
        context.changelogBaseTs = System.currentTimeMillis()
        authContext.connectionHandlerBroadcaster.broadcast { it.onConnected(userId) }
        return user
    }

    fun disconnect() {
        val userId = context.currentUserId ?: return
        context.currentUser = null
        authContext.connectionHandlerBroadcaster.broadcast { it.onDisconnected(userId) }
    }

    /** Statistics appended for upload, kept here (there is no back end to send them to). */
    val stats = mutableListOf<Pair<String, Map<String, Any>>>()

    fun appendStat(type: String, data: Map<String, Any>): Boolean = stats.add(type to data)
}
