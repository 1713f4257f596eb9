// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the SDK's entry point. Users, channels and messages are kept on this machine
// (internal.channel.ChannelManager); nothing goes over the network.
package com.sendbird.android

import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.BaseChannelHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.ConnectionHandler
import com.sendbird.android.handler.CountHandler
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.handler.toAuthConnectionHandler
import com.sendbird.android.internal.main.SendbirdChatMain
import com.sendbird.android.params.InitParams
import com.sendbird.android.user.User

public enum class SortOrder { ASC, DESC }

public object SendbirdChat {
    private var main: SendbirdChatMain? = null

    internal val sendbirdChatMain: SendbirdChatMain
        get() = main ?: throw IllegalStateException("SendbirdChat instance hasn't been initialized. Try SendbirdChat.init().")

    @JvmStatic
    public val isInitialized: Boolean get() = main != null

    @JvmStatic
    public val currentUser: User? get() = main?.context?.currentUser

    @JvmStatic
    public val applicationId: String? get() = main?.context?.appId

    /** Starts the SDK for [params]'s app id; a second call with another app id starts afresh. */
    @JvmStatic
    public fun init(params: InitParams, handler: InitResultHandler?) {
        if (params.appId.isBlank()) {
            handler?.onInitFailed(SendbirdInvalidArgumentsException("App ID should contain a valid value."))
            return
        }
        if (main?.context?.appId != params.appId) main = SendbirdChatMain(params)
        handler?.onInitSucceed()
    }

    /** Signs [userId] in, making the user the first time. */
    @JvmStatic
    public fun connect(userId: String, authToken: String?, handler: ConnectHandler?) {
        val m = main
        when {
            m == null -> handler?.onConnected(null, SendbirdConnectionRequiredException("SendbirdChat.init() wasn't called."))
            userId.isBlank() -> handler?.onConnected(null, SendbirdInvalidArgumentsException("userId is empty."))
            else -> {
                val user = m.connect(userId)
                handler?.onConnected(user, null)
            }
        }
    }

    @JvmStatic
    public fun connect(userId: String, handler: ConnectHandler?): Unit = connect(userId, null, handler)

    @JvmStatic
    public fun disconnect(handler: DisconnectHandler?) {
        main?.disconnect()
        handler?.onDisconnected()
    }

    @JvmStatic
    public fun updateCurrentUserInfo(nickname: String?, profileUrl: String?, handler: CompletionHandler?) {
        val user = currentUser ?: run {
            handler?.onResult(SendbirdConnectionRequiredException("Not connected."))
            return
        }
        nickname?.let { user.nickname = it }
        profileUrl?.let { user.profileUrl = it }
        handler?.onResult(null)
    }

    @JvmStatic
    public fun addChannelHandler(identifier: String, handler: BaseChannelHandler) {
        sendbirdChatMain.channelManager.addHandler(identifier, handler)
    }

    @JvmStatic
    public fun removeChannelHandler(identifier: String): BaseChannelHandler? =
        main?.channelManager?.removeHandler(identifier)

    /** Adds [handler] under [identifier]: it hears the current user connect and disconnect. */
    @JvmStatic
    public fun addConnectionHandler(identifier: String, handler: ConnectionHandler) {
        if (identifier.isEmpty()) return
        sendbirdChatMain.authContext.connectionHandlerBroadcaster.subscribe(identifier, handler.toAuthConnectionHandler())
    }

    /** Takes the connection handler of [identifier] away; fails when the SDK is not initialized. */
    @JvmStatic
    public fun removeConnectionHandler(identifier: String) {
        sendbirdChatMain.authContext.connectionHandlerBroadcaster.unsubscribe(identifier)
    }

    /** The unread messages of the current user over the channels it is a member of. */
    @JvmStatic
    public fun getTotalUnreadMessageCount(handler: CountHandler?) {
        val m = main
        val userId = m?.context?.currentUser?.userId
        if (m == null || userId == null) {
            handler?.onResult(0, SendbirdConnectionRequiredException("Not connected."))
            return
        }
        handler?.onResult(m.channelManager.totalUnreadCount(userId), null)
    }

    /** A collection of [params]' channel's messages, from its starting point; its handler hears their changes. */
    @JvmStatic
    public fun createMessageCollection(params: com.sendbird.android.params.MessageCollectionCreateParams): com.sendbird.android.collection.MessageCollection {
        val m = sendbirdChatMain
        return com.sendbird.android.collection.MessageCollection(
            m.context, m.channelManager, m.messageManager, m.statCollectorManager, m::withEventDispatcher,
            m.context.currentUserId ?: "", params.channel, params.messageListParams, params.startingPoint,
        ).also { it.setMessageCollectionHandler(params.messageCollectionHandler) }
    }

    /** A query of the app's users, in the order they were first seen. */
    @JvmStatic
    public fun createApplicationUserListQuery(): com.sendbird.android.user.query.ApplicationUserListQuery =
        com.sendbird.android.user.query.ApplicationUserListQuery(sendbirdChatMain.channelManager)

    /** A query of the users the current user has blocked (those of the params' filter, when it has one). */
    @JvmStatic
    public fun createBlockedUserListQuery(params: com.sendbird.android.params.BlockedUserListQueryParams): com.sendbird.android.user.query.BlockedUserListQuery =
        com.sendbird.android.user.query.BlockedUserListQuery(sendbirdChatMain.channelManager, params.userIdsFilter)

    /** The current user blocks [user]; the handler gets the blocked user back. */
    @JvmStatic
    public fun blockUser(user: User, handler: com.sendbird.android.handler.UserHandler?) {
        requireConnected()?.let { handler?.onResult(null, it); return }
        sendbirdChatMain.channelManager.blockedUserIds.getOrPut(currentUser!!.userId) { LinkedHashSet() }.add(user.userId)
        handler?.onResult(user, null)
    }

    /** The current user unblocks [user]. */
    @JvmStatic
    public fun unblockUser(user: User, handler: CompletionHandler?) {
        requireConnected()?.let { handler?.onResult(it); return }
        sendbirdChatMain.channelManager.blockedUserIds[currentUser!!.userId]?.remove(user.userId)
        handler?.onResult(null)
    }

    internal fun requireConnected(): SendbirdException? =
        if (currentUser == null) SendbirdConnectionRequiredException("Not connected.") else null
}
