/*
 * Coordinates the auth SDK: it builds one shared context from the init parameters, lazily builds
 * the API client, web socket client and request queue, and stays subscribed to app-state and
 * network changes until destroy. Connect, disconnect and authenticate calls go to the request
 * queue, with a cached user added when the conditions hold. Commands coming back from the queue or
 * the current-user manager go to the user manager or stats collector by type, then to the event
 * dispatcher. All mutable session values live in the context, which the current-user manager
 * shares.
 */
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.handler.AuthConnectionHandler
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.toApiHostUrl
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.auth.network.RequestQueueEventListener
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.api.stat.UploadStatsRequest
import com.sendbird.android.auth.network.commands.internal.AuthApiFailedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticationCommand
import com.sendbird.android.auth.network.commands.internal.ConnectedCommand
import com.sendbird.android.auth.network.commands.internal.ConnectingCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.network.commands.internal.CurrentUserUpdateCommand
import com.sendbird.android.auth.network.commands.internal.EnterBackgroundCommand
import com.sendbird.android.auth.network.commands.internal.EnterForegroundCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.NetworkConnectedCommand
import com.sendbird.android.auth.network.commands.internal.NetworkDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectedCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveUnreadCountCommand
import com.sendbird.android.auth.network.commands.ws.UserEventCommand
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.stat.LocalCacheStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.CurrentUserManager
import com.sendbird.android.exception.SendbirdException

/**
 * By default the context copies the init parameters and takes its initial active flag from the
 * application state handler at construction time.
 */
internal class SendbirdAuthMain(
    initParams: SendbirdAuthInitParams,
    private val applicationStateHandler: ApplicationStateHandler,
    private val networkReceiver: NetworkReceiver,
    requestQueueProvider: RequestQueueProvider,
    apiClientProvider: ApiClientProvider,
    webSocketClientProvider: WebSocketClientProvider,
    val eventDispatcher: EventDispatcher = EventDispatcher(),
    internal val context: SendbirdAuthContext = SendbirdAuthContext(
        applicationContext = initParams.context.applicationContext,
        appId = initParams.appId,
        appVersion = initParams.appVersion,
        useLocalCache = initParams.useLocalCache,
        useDnsFallback = initParams.useDnsFallback,
        networkReceiver = networkReceiver,
        isActive = applicationStateHandler.isActive,
        mainSdkInfo = initParams.mainSdkInfo,
        connectionHandlerBroadcaster = Broadcaster()
    )
) : NetworkReceiverListener, ApplicationStateListener, RequestQueueEventListener {
    /**
     * Building the client reads statsCollectorManager, so creating the request queue also creates
     * the API client and then the stats collector.
     */
    private val apiClient: ApiClient by lazy {
        apiClientProvider.provide(this, initParams.appId.toApiHostUrl(), statsCollectorManager)
    }
    /**
     * Runs as the final step of destroy, after every subscription has been released; it does
     * nothing unless replaced.
     */
    internal var onDestroy: () -> Unit = {}

    val webSocketClient: WebSocketClient by lazy { webSocketClientProvider.provide(this) }

    val requestQueue: RequestQueue by lazy {
        requestQueueProvider.provide(this, apiClient, webSocketClient)
    }

    /**
     * Built eagerly with a listener that calls onCommand, so user-manager events go through the
     * same routing and dispatch as queue commands.
     */
    val currentUserManager: CurrentUserManager = CurrentUserManager(
        appContext = initParams.context,
        sendbirdAuthContext = context,
        eventListener = { onCommand(it) }
    )

    /**
     * Stats are uploaded through sendStat, which relies on the request queue.
     */
    val statsCollectorManager: StatCollectorManager by lazy {
        StatCollectorManager(context, sender = ::sendStat)
    }

    /**
     * Reading requestQueue here builds the queue, API client, stats collector and web socket
     * client in one chain. Network subscription and the state check come last, so any callback
     * they trigger finds the queue already stored in the context.
     */
    init {
        applicationStateHandler.subscribe(this)
        context.requestQueue = requestQueue
        statsCollectorManager.append(LocalCacheStat(context.useLocalCache))
        networkReceiver.subscribe(this)
        networkReceiver.registerNetworkCallback(context.applicationContext)
        networkReceiver.checkNetworkState()
    }

    /**
     * Read from the request queue on every access and never cached here.
     */
    val connectionState: AuthConnectionState get() = requestQueue.connectionState
    val isUsingWebSocket get() = requestQueue.isUsingWebSocket

    fun getExtensionUserAgents() = context.extensionUserAgents
    fun getSbSdkUserAgent() = context.sbSdkUserAgent
    fun getConnectionHandlerBroadcaster() = context.connectionHandlerBroadcaster

    /**
     * This and the accessors below keep no state of their own; reads and writes go straight to the
     * shared context.
     */
    var currentUser: AuthUser?
        get() = context.currentUser
        set(value) {
            context.currentUser = value
        }

    var isActive: Boolean
        get() = context.isActive
        set(value) {
            context.isActive = value
        }

    fun getConnectionConfig() = context.connectionConfig

    var isNetworkConnected: Boolean
        get() = context.isNetworkConnected
        set(value) {
            context.isNetworkConnected = value
        }

    fun getAppInfo() = context.appInfo

    var eKey: String
        get() = context.eKey
        set(value) {
            context.eKey = value
        }

    fun getChangelogBaseTs() = context.changelogBaseTs

    var useSessionExpiration: Boolean
        get() = context.useSessionExpiration
        set(value) {
            context.useSessionExpiration = value
        }

    fun addConnectionHandler(
        identifier: String,
        handler: AuthConnectionHandler,
        isInternal: Boolean
    ) {
        // An empty identifier is silently ignored, so no handler is registered under it.
        if (identifier.isEmpty()) return
        context.connectionHandlerBroadcaster.subscribe(identifier, handler, isInternal)
    }

    fun removeConnectionHandler(identifier: String): AuthConnectionHandler? {
        // Returns the handler that was removed, or null when the identifier is empty.
        if (identifier.isEmpty()) return null
        return context.connectionHandlerBroadcaster.unsubscribe(identifier)
    }

    fun addCommandFactory(commandFactory: CommandFactory) {
        requestQueue.addCommandFactory(commandFactory)
    }

    /**
     * Serialized on this instance, so two concurrent connect calls cannot interleave their cache
     * lookups and queue requests.
     */
    @Synchronized
    fun connect(
        userId: String,
        authToken: String?,
        apiHost: String?,
        wsHost: String?,
        connectId: String,
        handleExistingUserLogout: () -> Unit,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {
        requestQueue.connect(
            userId,
            authToken,
            apiHost,
            wsHost,
            if (requestQueue.connectionStateManagerUserId == null && context.useLocalCache) currentUserManager.userFromCache() else null,
            connectId,
            { handleExistingUserLogout() },
            handler
        )
    }

    fun disconnect(reason: LogoutReason = LogoutReason.NORMAL, handler: (() -> Unit)?) {
        requestQueue.disconnect(reason, handler)
    }

    fun authenticate(
        userId: String,
        authToken: String?,
        apiHost: String?,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {
        Logger.d(">> authenticate() userId=$userId")
        // Unlike connect, the cache check uses the context's current user rather than the queue's
        // user id, and the call returns nothing.
        return requestQueue.authenticate(
            userId = userId,
            authToken = authToken,
            apiHost = apiHost,
            localCachedUser = if (context.currentUser == null && context.useLocalCache) {
                currentUserManager.userFromCache()
            } else {
                null
            },
            handler = handler
        )
    }

    fun destroy() {
        // Handler and user subscriptions are cleared before the stats collector is destroyed and
        // the app and network listeners are removed.
        context.connectionHandlerBroadcaster.clearAllSubscription(true)
        currentUserManager.clearAllSubscription(true)
        Logger.dev("SendbirdAuthMain destroy called")
        statsCollectorManager.destroy()
        applicationStateHandler.unsubscribe(this)
        networkReceiver.unsubscribe(this)
        networkReceiver.unregisterNetworkCallback(context.applicationContext)
        onDestroy()
    }

    fun update(appVersion: String?) {
        context.update(appVersion)
    }

    private fun sendStat(request: UploadStatsRequest): Response<JsonObject> {
        // Blocks the calling thread until the upload response is available, then returns that
        // response.
        return requestQueue.send(request).get()
    }

    override fun onNetworkConnected() {
        Logger.dev("onNetworkConnected")
        requestQueue.onNetworkConnected()
        // The queue is always notified. The event is dispatched only while logged in or when a web
        // socket is in use, so a logged-out session on a plain connection sends no network event.
        if (!context.isLoggedOut || requestQueue.isUsingWebSocket) {
            eventDispatcher.dispatch(NetworkConnectedCommand(requestQueue.isUsingWebSocket))
        }
    }

    override fun onNetworkDisconnected() {
        Logger.dev("onNetworkDisconnected")
        requestQueue.onNetworkDisconnected()
        if (!context.isLoggedOut || requestQueue.isUsingWebSocket) {
            eventDispatcher.dispatch(NetworkDisconnectedCommand)
        }
    }

    override fun onEnterForeground() {
        Logger.dev("onEnterForeground")
        // The flag is updated before the queue is notified, so the queue sees the new foreground
        // state.
        context.isActive = true
        requestQueue.onEnterForeground()
        if (!context.isLoggedOut || requestQueue.isUsingWebSocket) {
            eventDispatcher.dispatch(EnterForegroundCommand(requestQueue.isUsingWebSocket))
        }
    }

    override fun onEnterBackground() {
        Logger.dev("onEnterBackground")
        // The same ordering applies here: the inactive flag is set before the queue reacts to
        // going to the background.
        context.isActive = false
        requestQueue.onEnterBackground()
        if (!context.isLoggedOut || requestQueue.isUsingWebSocket) {
            eventDispatcher.dispatch(EnterBackgroundCommand)
        }
    }

    override fun onCommand(command: Command) {
        // User and unread-count events update the user manager, and successful log events go to
        // the stats collector. Any other type only reaches the dispatcher.
        when (command) {
            is UserEventCommand -> currentUserManager.onCommand(command)
            is ReceiveUnreadCountCommand -> currentUserManager.onCommand(command)
            is LogiEventCommand.Succeeded -> statsCollectorManager.onCommand(command)
        }
        // Every command is dispatched. The flag is true only for current-user update commands.
        eventDispatcher.dispatch(command, command is CurrentUserUpdateCommand)
    }

    override fun onAuthenticationCommand(command: AuthenticationCommand) {
        // Every authentication command is recorded in stats. The dispatch flag is true only for
        // the authenticating, authenticated and failed-by-API variants.
        statsCollectorManager.onCommand(command)
        eventDispatcher.dispatch(
            command,
            (command is AuthenticatingByApiCommand) or
                (command is AuthenticatedByApiCommand) or
                (command is AuthApiFailedCommand)
        )
    }

    override fun onConnectionCommand(command: ConnectionCommand) {
        // The user manager and stats collector see each connection command before dispatch. The
        // flag is true only for the logout, external disconnect, connecting, connected and
        // reconnected types.
        currentUserManager.onCommand(command)
        statsCollectorManager.onCommand(command)
        eventDispatcher.dispatch(
            command,
            (command is LogoutCommand) or
                (command is ExternalDisconnectedCommand) or
                (command is ConnectingCommand) or
                (command is ConnectedCommand) or
                (command is ReconnectedCommand)
        )
    }
}
