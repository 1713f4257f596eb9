/*
 * Routes the auth layer's outgoing API requests and WebSocket commands, and opens or closes two
 * CommandQueue gates as authentication and connection events arrive. API requests run on a
 * five-thread pool and WebSocket sends run on one thread. Connect and authenticate work runs on a
 * cancelable single-thread executor, so those tasks run one after another. Connection and
 * authentication commands first update the SessionManagerImpl, then change the queues' isLive
 * flags and lazyCallNotAllowed, and then go to requestQueueEventListener. The send paths share
 * requestIdSet, which records ids of requests that went out through the API client; logout clears
 * it.
 */
package com.sendbird.android.auth.network

import com.google.gson.JsonObject
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.handler.InternalSessionHandler
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.Response.Failure
import com.sendbird.android.auth.internal.utils.Response.Success
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.internal.utils.toApiHostUrl
import com.sendbird.android.auth.internal.utils.toWsHostUrl
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.client.CommandRouter
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.CommandFactoryImpl
import com.sendbird.android.auth.network.commands.api.DummyRequest
import com.sendbird.android.auth.network.commands.api.auth.AuthenticateRequest
import com.sendbird.android.auth.network.commands.internal.AuthApiFailedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticationCommand
import com.sendbird.android.auth.network.commands.internal.ConnectedCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectedCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerData
import com.sendbird.android.auth.network.connection.ConnectionStateEventListener
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.state.ConnectedState
import com.sendbird.android.auth.network.connection.state.ConnectingState
import com.sendbird.android.auth.network.connection.state.ExternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.InitializedState
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.LogoutState
import com.sendbird.android.auth.network.connection.state.ReconnectingState
import com.sendbird.android.auth.network.session.SessionManagerImpl
import com.sendbird.android.auth.network.session.SessionRefreshError
import com.sendbird.android.auth.network.session.SessionRefreshed
import com.sendbird.android.auth.network.session.SessionRevoked
import com.sendbird.android.auth.network.ws.ConnectRequestUrlParams
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.pref.AppLifecyclePrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.WebSocketStatCollectorImpl
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.auth.util.autoResendableErrorCodes
import com.sendbird.android.auth.util.isClearUserDataErrorCode
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Future

/**
 * Both command queues can be passed in. By default each is a separate CommandQueue built from the
 * same context. wsCommandQueue gates WebSocket sends, and apiCommandQueue gates API requests
 * flagged waitUntilConnected.
 */
internal class RequestQueueImpl constructor(
    private val context: SendbirdAuthContext,
    private val apiClient: ApiClient,
    private val webSocketClient: WebSocketClient,
    private val statCollectorManager: StatCollectorManager,
    private val wsCommandQueue: CommandQueue = CommandQueue(context), // default behavior
    private val apiCommandQueue: CommandQueue = CommandQueue(context), // default behavior
    private val requestQueueEventListener: RequestQueueEventListener,
    private val userCacheDelegate: UserCacheDelegate
) : RequestQueue {

    /**
     * Null until connect() creates a manager, and set back to null by destroy(). isUsingWebSocket
     * reports whether it is set, and the lifecycle callbacks at the end of the class return early
     * when it is null and the context is logged out.
     */
    var connectionStateManager: ConnectionStateManager? = null
    /**
     * Built eagerly. The init block registers internalSessionHandler on it, and every
     * authentication and connection command reaches it before any queue flag changes.
     */
    val sessionManager: SessionManagerImpl = SessionManagerImpl(context)
    /**
     * When true, a lazy WebSocket send is handled like a non-lazy one: it passes only if
     * wsCommandQueue is already live. ReconnectingCommand sets it from the command. Authenticated,
     * disconnected, logout and API auth outcomes reset it to false.
     */
    private var lazyCallNotAllowed = false

    /**
     * Built on first use with one default factory keyed by its identifier. addCommandFactory
     * writes into this same map, so a factory with an existing identifier replaces the earlier
     * one. Commands the router receives are passed to onCommand.
     */
    private val commandRouter: CommandRouter by lazy {
        val defaultCommandFactory = CommandFactoryImpl(context)
        val commandFactories = mutableMapOf<String, CommandFactory>(
            defaultCommandFactory.identifier to defaultCommandFactory
        )
        CommandRouter(
            context,
            apiClient,
            webSocketClient,
            commandFactories,
            ::onCommand
        )
    }

    /**
     * Up to five API requests run at once; any further submissions wait in the pool.
     */
    private val apiTaskExecutor = NamedExecutors.newFixedThreadPool(5, "rq-at")
    /**
     * One thread keeps WebSocket sends in submission order. A send blocked in awaitUntilLive also
     * holds back every send queued behind it.
     */
    private val wsTaskExecutor = NamedExecutors.newSingleThreadExecutor("rq-wt")
    /**
     * disconnect() calls cancelAll(true) on this executor before it tears the connection down.
     */
    private val connectionExecutor = NamedExecutors.newCancelableSingleThreadExecutor("scm-ce") // CEs run sequentially

    /**
     * Copy-on-write set, because caller threads, API pool threads and connection events all read
     * and write it.
     */
    private val requestIdSet = CopyOnWriteArraySet<String>()

    /**
     * A null manager, meaning connect was never called or destroy() has run, reports CLOSED.
     * Connecting and reconnecting both map to CONNECTING.
     */
    override val connectionState: AuthConnectionState
        get() = when (connectionStateManager?.currentSocketState?.get()) {
            is ConnectedState -> AuthConnectionState.OPEN
            is ConnectingState,
            is ReconnectingState -> AuthConnectionState.CONNECTING

            is InitializedState,
            is InternalDisconnectedState,
            is ExternalDisconnectedState,
            is LogoutState,
            null -> AuthConnectionState.CLOSED
        }

    override val connectionStateManagerUserId: String?
        get() = connectionStateManager?.userId

    override fun isUsingWebSocket(): Boolean {
        return connectionStateManager != null
    }

    /**
     * Passes session callbacks from SessionManagerImpl to the current connection manager. Refresh
     * results are dropped when there is no manager. A closed session becomes a disconnect with
     * SESSION_TOKEN_REVOKED, and the given handler runs when that disconnect completes.
     */
    private val internalSessionHandler: InternalSessionHandler = object : InternalSessionHandler {
        override fun onSessionRefreshed() {
            Logger.d("onSessionRefreshed()")
            connectionStateManager?.onSessionRefreshed()
        }

        override fun onSessionError(e: SendbirdException) {
            Logger.d("onSessionError(e: $e)")
            connectionStateManager?.onSessionRefreshError(e)
        }

        override fun onSessionClosed(disconnectHandler: () -> Unit) {
            Logger.d("onSessionClosed()")
            disconnect(LogoutReason.SESSION_TOKEN_REVOKED, disconnectHandler)
        }
    }

    // Tracks requests that were sent through the API client.
    private fun addRequestId(requestId: String): Boolean {
        // add returns false for an id already in the set, but the log line runs in both cases. The
        // method returns true only for a newly added id.
        if (requestIdSet.add(requestId).also {
                Logger.dev("add requestId: %s", requestId)
            }) {
            return true
        }
        return false
    }

    private fun removeRequestId(requestId: String): Boolean {
        // Removing an id that is not present returns false and still logs.
        val removed = requestIdSet.remove(requestId)
        Logger.dev("remove requestId: %s", requestId)
        return removed
    }

    override fun isApiRequestedRequestId(requestId: String): Boolean {
        // True from the moment a send records the id until that request fails or a logout clears
        // the set. A successful API response does not remove the id here.
        return requestIdSet.contains(requestId)
    }

    // Only for commands to send api.
    // If it's not API command, then use send(lazy: Boolean, command: CT, responseHandler: ResponseHandler?) instead.
    override fun send(
        request: ApiRequest,
        requestId: String?
    ): Future<Response<JsonObject>> {
        Logger.dev("send(request: $request). requestId: $requestId")
        // Asks the connection manager to reconnect before the request is queued, but only for
        // WebSocket sessions with a session key while the context is active.
        reconnectIfDisconnected()
        // The id is recorded before submission, so isApiRequestedRequestId already returns true
        // while the request is still pending.
        requestId?.let(::addRequestId)
        return apiTaskExecutor.submit(Callable {
            // On success the raw value is converted with asJsonObject. On failure the id is
            // removed first and the original Failure is returned unchanged.
            when (val response = sendApiRequest(request)) {
                is Success -> Success(response.value.asJsonObject)
                is Failure -> {
                    requestId?.let(::removeRequestId)
                    response
                }
            }
        })
    }

    /**
     * Callback form of the API send. The handler runs on an API pool thread; with a null handler
     * the outcome is only reflected in requestIdSet.
     */
    override fun send(
        request: ApiRequest,
        requestId: String?,
        responseHandler: ResponseHandler<JsonObject>?
    ) {
        Logger.dev("Request: ${request.url} (request: $request). requestId: $requestId")
        reconnectIfDisconnected()
        requestId?.let(::addRequestId)
        apiTaskExecutor.submitIfEnabled {
            // Same result handling as the Future form: the id stays recorded on success and is
            // removed before the handler sees a failure.
            when (val response = sendApiRequest(request)) {
                is Success -> responseHandler?.onResult(Success(response.value.asJsonObject))
                is Failure -> {
                    requestId?.let(::removeRequestId)
                    responseHandler?.onResult(response)
                }
            }
        }
    }

    /**
     * Handles a failed WebSocket send. It retries over the API only when the command has a
     * fallbackApiHandler and the error code is in autoResendableErrorCodes; otherwise it reports
     * the original cause.
     */
    private fun sendFallback(
        cause: SendbirdException,
        reqCommand: SendSBCommand,
        responseHandler: ResponseHandler<ReceiveSBCommand>?
    ) {
        Logger.dev("sendFallback. command: [${reqCommand.commandType}], fallback: ${reqCommand.fallbackApiHandler}, cause: $cause")
        val fallbackApiHandler = reqCommand.fallbackApiHandler
        if (fallbackApiHandler != null && autoResendableErrorCodes.contains(cause.code)) {
            // The WebSocket command's request id is recorded as API-sent before the fallback runs,
            // and it is removed again only if the fallback throws.
            addRequestId(reqCommand.requestId)
            apiTaskExecutor.submitIfEnabled {
                try {
                    val command = fallbackApiHandler.runFallbackApi()
                    // An ack-required command that comes back without a request id gets one
                    // through setMissingReqId before the handler sees it.
                    if (command.commandType.isAckRequired() && command.requestId.isNullOrEmpty()) {
                        command.setMissingReqId()
                    }
                    responseHandler?.onResult(Success(command))
                } catch (e: SendbirdException) {
                    Logger.d("fallback api exception: $e, e cause: ${e.cause}, cause: $cause, networkConnected: ${context.isNetworkConnected()}, reqCommand: $reqCommand")
                    removeRequestId(reqCommand.requestId)
                    // If the fallback failed with an IOException while the network is down, the
                    // caller gets the original WebSocket cause instead of the I/O error. Both
                    // fallback failures pass true as the second Failure argument, unlike the
                    // no-fallback branch.
                    if (e.cause is IOException && !context.isNetworkConnected()) {
                        responseHandler?.onResult(Failure(cause, true))
                    } else {
                        responseHandler?.onResult(Failure(e, true))
                    }
                }
            }
        } else {
            responseHandler?.onResult(Failure(cause))
        }
    }

    override fun send(
        lazy: Boolean,
        command: SendSBCommand,
        responseHandler: ResponseHandler<ReceiveSBCommand>?
    ) {
        Logger.dev("Send: ${command.commandType}${command.payload} (lazy: $lazy)")
        wsTaskExecutor.execute {
            // Reads as (!lazyCallNotAllowed && lazy) || isLive. Example: lazy=true,
            // lazyCallNotAllowed=false, queue closed → enters and waits. lazy=true,
            // lazyCallNotAllowed=true, queue closed → falls through to
            // SendbirdConnectionClosedException. lazy=false, queue live → enters.
            if (lazyCallNotAllowed.not() && lazy || wsCommandQueue.isLive) {
                // The argument is true only for a lazy send while lazy calls are allowed. A send
                // that got in only because the queue was live passes false.
                wsCommandQueue.awaitUntilLive(lazy && lazyCallNotAllowed.not())
                // Liveness is checked again after waiting. A queue that is still closed is treated
                // as a send failure and may go through the API fallback.
                if (!wsCommandQueue.isLive) {
                    sendFallback(
                        SendbirdConnectionRequiredException("CommandQueue is not live when trying to send a command.(" + command.payload + ")"),
                        command,
                        responseHandler
                    )
                } else if (!command.isSessionKeyRequired() || sessionManager.hasSessionKey) {
                    // Success goes straight to the handler. A router failure goes through
                    // sendFallback, so an eligible command can still complete over the API.
                    commandRouter.send(command) {
                        if (it is Success) {
                            responseHandler?.onResult(it)
                        } else if (it is Failure) {
                            sendFallback(it.e, command, responseHandler)
                        }
                    }
                } else {
                    // The queue is live but the command needs a session key and none exists. The
                    // send fails at once, without trying the fallback.
                    val e =
                        SendbirdConnectionRequiredException("Connection is not setup properly when trying to send a command.(" + command.payload + ")")
                    Logger.w(e.message)
                    responseHandler?.onResult(Failure(e))
                }
            } else {
                val e =
                    SendbirdConnectionClosedException("Trying to send a non-lazy command when commandQueue is not live.")
                Logger.w(e.message)
                responseHandler?.onResult(Failure(e))
            }
        }
    }

    /**
     * Runs the request synchronously on the caller's thread, with the same gating and session
     * refresh as the pooled sends. authenticateBlocking uses it from the connection executor.
     */
    override fun sendOnCurrentThread(request: ApiRequest): Response<JsonObject> {
        return sendApiRequest(request)
    }

    override fun connect(
        userId: String,
        authToken: String?,
        apiHost: String?,
        wsHost: String?,
        userFromCache: AuthUser?,
        connectId: String,
        handleLogout: (() -> Unit),
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {
        connectionExecutor.submitIfEnabled {
            // The saved API host key is removed before the base URL is set. A null apiHost falls
            // back to the URL derived from the app id.
            AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
            apiClient.baseUrl = apiHost ?: context.appId.toApiHostUrl()

            val connectionStateManager = connectionStateManager
            Logger.dev("[$connectId] SendbirdChatMain connect with $userId")

            // Three cases: no manager yet, a manager for the same user, or a manager for a
            // different user.
            if (connectionStateManager == null) {
                Logger.dev("[$connectId] No connected user")
                if (context.useLocalCache) {
                    // Detect clear cache occurs, logout before connect
                    // 1. Different user Cached
                    // 2. Clear cache
                    if (userFromCache == null || userFromCache.userId != userId) {
                        Logger.dev("[$connectId] Had different user cache saved. clearing data")
                        // With local cache on, a missing cached user or a cached user with a
                        // different id wipes state through destroy() and then handleLogout(),
                        // before the new manager is created.
                        destroy()
                        handleLogout()
                    }
                }
                // The manager is assigned to the field before connect() is called, so state events
                // from that connect already see it.
                this.connectionStateManager =
                    createConnectionStateManager(userId, authToken, wsHost)
                this.connectionStateManager?.connect(
                    connectId
                ) { user, e ->
                    handler?.invoke(
                        user,
                        e
                    )
                }
            } else if (connectionStateManager.userId == userId) {
                Logger.dev("[$connectId] Connect with same user $userId")
                // current user available, update connection data if it changed
                val newConnectionManagerData =
                    ConnectionManagerData(authToken, wsHost.toWsHostUrl(context.appId))
                // The connection data is replaced only when it is unequal to the stored value; the
                // same manager then connects again.
                if (connectionStateManager.connectionManagerData != newConnectionManagerData) {
                    connectionStateManager.connectionManagerData = newConnectionManagerData
                }
                connectionStateManager.connect(
                    connectId
                ) { user, e ->
                    handler?.invoke(
                        user,
                        e
                    )
                }
            } else if (connectionStateManager.userId != userId) {
                Logger.dev("[$connectId] Connect with different user ${connectionStateManager.userId}, $userId")
                // The old manager is disconnected first. Destroying it and creating and connecting
                // the new one happen only in its completion callback, so the two connections never
                // overlap.
                connectionStateManager.disconnect {
                    connectionStateManager.destroy()
                    this.connectionStateManager =
                        createConnectionStateManager(userId, authToken, wsHost)
                    this.connectionStateManager?.connect(
                        connectId
                    ) { user, e ->
                        handler?.invoke(
                            user,
                            e
                        )
                    }
                }
            }
        }
    }

    override fun disconnect(
        reason: LogoutReason,
        handler: (() -> Unit)?
    ) {
        // Cancels connection-executor work before disconnecting. disconnect() itself runs on the
        // caller's thread, not on that executor.
        connectionExecutor.cancelAll(true)

        val connectionStateManager = connectionStateManager
        Logger.dev("Disconnect - connectionStateManager exists:" + (connectionStateManager != null))
        if (connectionStateManager != null) {
            connectionStateManager.disconnect(
                reason
            ) {
                handler?.invoke()
            }
        } else {
            // API-only session with no manager. A LogoutCommand is sent only if a session key, a
            // saved key or a current user exists, and then the handler runs synchronously.
            deauthenticateBlocking(reason)
            handler?.invoke()
        }
    }

    private fun createConnectionStateManager(
        userId: String,
        authToken: String?,
        wsHost: String?
    ): ConnectionStateManager {
        // Each manager gets its own WebSocketStatCollectorImpl but shares sessionManager and
        // connectionStateEventListener. A null wsHost becomes the URL derived from the app id.
        return ConnectionStateManager(
            context,
            userId,
            webSocketClient,
            ConnectionManagerData(authToken, wsHost.toWsHostUrl(context.appId)),
            WebSocketStatCollectorImpl(statCollectorManager),
            sessionManager,
            connectionStateEventListener,
            userCacheDelegate
        )
    }

    override fun authenticate(
        userId: String,
        authToken: String?,
        apiHost: String?,
        userFromCache: AuthUser?,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {
        Logger.d(">> authenticate() userId=$userId")
        Logger.dev("++ session services=" + sessionManager.session?.services)
        // Runs on the connection executor, so it is ordered with connect() calls and is subject to
        // the cancelAll in disconnect().
        connectionExecutor.submitIfEnabled {
            Logger.dev("++ current user=" + context.currentUser)

            AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
            apiClient.baseUrl = apiHost ?: context.appId.toApiHostUrl()
            val currentUser = context.currentUser
            // The branches depend on the current user: none, the same user id, or a different user
            // id.
            if (currentUser == null) {
                if (context.useLocalCache && (userFromCache == null || userFromCache.userId != userId)) {
                    // Detect clear cache occurs, logout before connect
                    // 1. Different user Cached
                    // 2. Clear cache
                    Logger.dev("Had different user cache saved. clearing data")
                    // Unlike connect(), only destroy() runs here; no logout callback is invoked.
                    destroy()
                }

                authenticateInternal(
                    userId,
                    authToken,
                    handler
                )
            } else {
                // User not changed
                if (currentUser.userId == userId) {
                    // Skip feed auth request, if chat session is available
                    if (sessionManager.useWebSocket) {
                        // For the same user with a WebSocket session, the handler gets the current
                        // user at once and no authenticate request is sent.
                        Logger.dev("++ already authenticated with chat, so skip feed authentication")
                        handler?.invoke(currentUser, null)
                    } else {
                        authenticateInternal(userId, authToken, handler)
                    }
                } else {
                    try {
                        Logger.dev("++ isFeedSession=" + sessionManager.isFeedSession)
                        // A different user replaces a feed-only session after logging it out.
                        // Otherwise the handler receives the still-logged-in user together with
                        // error 800220.
                        if (sessionManager.isFeedSession) {
                            deauthenticateBlocking()
                            authenticateInternal(
                                userId,
                                authToken,
                                handler
                            )
                        } else {
                            throw SendbirdException(
                                "already logged in as a different user. Call disconnect() first.",
                                800220
                            )
                        }
                    } catch (e: Exception) {
                        // Any other exception is wrapped in SendbirdException, so the handler
                        // always receives a SendbirdException.
                        Logger.dev(if (e is SendbirdException) e.toString() else "unexpected exception while authenticate: $e")
                        handler?.invoke(
                            currentUser,
                            if (e is SendbirdException) e else SendbirdException(e)
                        )
                    }
                }
            }
        }
    }

    override fun addCommandFactory(commandFactory: CommandFactory) {
        // Reading commandRouter here creates the router if it does not exist yet.
        commandRouter.commandFactories[commandFactory.identifier] = commandFactory
    }

    private fun handleAuthenticationCommand(command: AuthenticationCommand) {
        // The session manager sees each command before the queue flags change and before the
        // listener is told.
        sessionManager.onCommand(command)
        when (command) {
            is AuthenticatingCommand -> apiCommandQueue.isLive = false // block api calls
            is AuthenticatedByApiCommand -> {
                // After a successful API login, the login info is saved, the API queue reopens,
                // lazy calls are allowed again and warm-up dummy requests are sent.
                userCacheDelegate.saveLoginInfo(command.loginInfo)
                apiCommandQueue.isLive = true
                lazyCallNotAllowed = false
                sendDummyRequest()
            } // force open up api calls

            is AuthApiFailedCommand -> {
                wsCommandQueue.isLive =
                    true // open websocket when api is failed, it means we are not going to block ourselves in websocket -> we are going to prevent waiting in WS forever.
                // Both queues open on failure, so waiting WebSocket sends continue and then meet
                // the liveness and session-key checks in send().
                apiCommandQueue.isLive = true
                lazyCallNotAllowed = false
            }
        }
        requestQueueEventListener.onAuthenticationCommand(command)
    }

    private fun authenticateInternal(
        userId: String,
        authToken: String?,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {
        val result = try {
            // The order matters: Authenticating closes the API queue, the blocking request runs,
            // and Authenticated reopens the queue using newKey when present, else sessionKey.
            handleAuthenticationCommand(AuthenticatingByApiCommand(userId, authToken))
            val info = authenticateBlocking(userId, authToken)
            handleAuthenticationCommand(AuthenticatedByApiCommand(info.newKey ?: info.sessionKey, info.services, info))
            Pair(info.user, null)
        } catch (e: SendbirdException) {
            // Set user info for local cache login
            val isUseLocalCache = context.useLocalCache
            // After a SendbirdException the user result is chosen as follows. With no session key,
            // a NORMAL logout follows and the user is null. With local cache on, a code that does
            // not clear user data and a successful restore from cache, the cached user is returned
            // with the error. With a clear-user-data code, a LOGI_EXCEPTION logout follows.
            // Otherwise the user is null.
            handleAuthenticationCommand(AuthApiFailedCommand(e))
            var currentUser: AuthUser? = null
            if (!sessionManager.hasSessionKey) {
                connectionStateEventListener.onConnectionCommand(LogoutCommand(LogoutReason.NORMAL))
            } else if (isUseLocalCache && e.code.isClearUserDataErrorCode().not() && userCacheDelegate.setUserInfoFromCache()) {
                currentUser = context.currentUser
            } else if (e.code.isClearUserDataErrorCode()) {
                connectionStateEventListener.onConnectionCommand(LogoutCommand(LogoutReason.LOGI_EXCEPTION))
            }

            Logger.d("++ report authenticate failed with current user, user=$currentUser, e=$e")
            Pair(currentUser, e)
        } catch (e: Throwable) {
            Logger.d("++ report authenticate failed: $e")
            // Any other Throwable is wrapped and always reported with a null user, after the same
            // failure command and a logout if no key exists.
            val se = SendbirdException(e)
            handleAuthenticationCommand(AuthApiFailedCommand(se))
            if (!sessionManager.hasSessionKey) {
                connectionStateEventListener.onConnectionCommand(LogoutCommand(LogoutReason.NORMAL))
            }
            Pair(null, se)
        }

        val user = result.first
        val error = result.second
        // The handler runs exactly once, whether authentication succeeded or failed.
        handler?.invoke(user, error)
    }

    private fun authenticateBlocking(userId: String, authToken: String?): LoginInfo {
        val appId = context.appId
        val isSessionTokenSupportEnabled = context.useSessionExpiration
        val isLocalCachingEnabled = context.useLocalCache
        val additionalData = ConnectRequestUrlParams.additionalData
        // With no saved app config timestamp, 0 is sent.
        val ts = AppLifecyclePrefs.getLong("KEY_CURRENT_APP_CONFIG_TS") ?: 0L
        return when (
            val response = sendOnCurrentThread(
                AuthenticateRequest(
                    userId,
                    appId,
                    authToken,
                    isSessionTokenSupportEnabled,
                    isLocalCachingEnabled,
                    additionalData,
                    ts
                )
            )
        ) {
            is Success -> LoginInfo(context, response.value.asJsonObject)
            is Failure -> throw response.e
        }
    }

    /**
     * Logs out an API-only session. Nothing is emitted when there is no session key, no saved key
     * and no current user, so repeated calls after a logout do nothing.
     */
    private fun deauthenticateBlocking(logoutReason: LogoutReason = LogoutReason.NORMAL) {
        val hasSessionKey = sessionManager.hasSessionKey
        val hasSavedSessionKey = sessionManager.hasSavedSessionKey
        Logger.d(
            ">> deAuthenticateBlocking(), reason: $logoutReason, hasSessionKey=${hasSessionKey} hasSavedSessionKey=${hasSavedSessionKey}, currentUser=${context.currentUser == null}"
        )
        if (hasSessionKey || hasSavedSessionKey || context.currentUser != null) {
            // The LogoutCommand goes through connectionStateEventListener, which clears request
            // ids, flushes the WebSocket queue and calls destroy().
            connectionStateEventListener.onConnectionCommand(LogoutCommand(logoutReason))
        }
    }

    private fun sendApiRequest(request: ApiRequest): Response<JsonObject> {
        Logger.d("sendApiRequest. isSessionKeyRequired: ${request.isSessionKeyRequired}, hasSessionKey: ${sessionManager.hasSessionKey}")
        // Either mock flag makes the request fail with a SendbirdNetworkException without sending
        // it: mockAPIFailure set, or a URL equal to mockAPIFailureEndpoint.
        return if (!context.mockAPIFailure && request.url != context.mockAPIFailureEndpoint) {
            if (request.waitUntilConnected) {
                // Blocks the calling thread while authentication has the API queue closed.
                apiCommandQueue.awaitUntilLive(true)
            }
            // The request may go out if it needs no key, a session key is present, or it carries
            // its own Session-Key header and a saved key exists.
            if (!request.isSessionKeyRequired || sessionManager.hasSessionKey || (request.customHeader["Session-Key"] != null && sessionManager.hasSavedSessionKey)
            ) {
                try {
                    Success(commandRouter.send(request, sessionManager.sessionKey))
                } catch (e: SendbirdException) {
                    Logger.dev("api exception: $e")
                    // A refresh is tried only for requests that allow auto-refresh, require a
                    // session key and failed with a session-related error code; every other error
                    // is returned unchanged.
                    if (request.autoRefreshSession && request.isSessionKeyRequired) {
                        if (e.code.isSessionRelatedError()) {
                            val result = try {
                                // Waits on the refresh future. A null future or null result
                                // returns the original error, and an exception while waiting
                                // becomes SessionRefreshError with code 800502.
                                sessionManager.refreshSession(e.code)?.get()
                            } catch (ex: Exception) {
                                Logger.d("handleSessionRefresh().get() error: $ex")
                                SessionRefreshError(
                                    SendbirdException(
                                        ex,
                                        800502
                                    )
                                )
                            }
                            Logger.w("Session key refreshed: $result")
                            when (result) {
                                null -> Failure(e)
                                is SessionRefreshed -> {
                                    Logger.d("Session key has been changed. Request api again")
                                    // After a successful refresh the same request is sent again
                                    // and goes through every check above, including a further
                                    // refresh on another session error.
                                    sendApiRequest(request)
                                }
                                is SessionRevoked -> Failure(result.error)
                                is SessionRefreshError -> Failure(result.error)
                            }
                        } else {
                            Failure(
                                e
                            )
                        }
                    } else {
                        Failure(e)
                    }
                }
            } else {
                val e =
                    SendbirdConnectionRequiredException("Can't send a request (" + request.url + ") when the user is logged out.")
                Logger.w(e.message)
                Failure(e)
            }
        } else {
            val e =
                SendbirdNetworkException("Mock internet failure when sending a request. (" + request.url + ")")
            Logger.w(e.message)
            Failure(e)
        }
    }

    private fun reconnectIfDisconnected() {
        Logger.dev("++ reconnectIfDisconnected(), isAvailableWebSocket=${sessionManager.useWebSocket}")
        // Only WebSocket sessions reconnect. API-only sessions return here before any checks.
        if (!sessionManager.useWebSocket) return
        if (sessionManager.hasSessionKey && context.isActive()) {
            connectionStateManager?.reconnectIfDisconnected()
        }
    }

    private fun destroy() {
        Logger.d("handleLogout()")

        // Clears eKey and the current user, destroys and drops the connection manager, and
        // disconnects the router's connections.
        context.eKey = ""
        context.currentUser = null

        if (connectionStateManager != null) {
            connectionStateManager?.destroy()
            connectionStateManager = null
        }
        commandRouter.disconnect()
    }

    private fun sendDummyRequest() {
        // Warm-up calls whose results are not handled here. A second request goes through the
        // BACK_SYNC client only when local cache is on.
        send(DummyRequest(OkHttpType.DEFAULT))
        if (context.useLocalCache) {
            send(DummyRequest(OkHttpType.BACK_SYNC))
        }
    }

    /**
     * Receives commands from the router. Logi events go to the connection manager and
     * session-expired commands go to the session manager, and every command is then forwarded to
     * the listener.
     */
    private fun onCommand(command: Command) {
        if (command is LogiEventCommand) {
            connectionStateManager?.onLogiReceived(command)
        } else if (command is SessionExpiredCommand) {
            sessionManager.onCommand(command)
        }
        requestQueueEventListener.onCommand(command)
    }

    private val connectionStateEventListener = object : ConnectionStateEventListener {
        override fun onConnectionCommand(command: ConnectionCommand) {
            sessionManager.onCommand(command)
            when (command) {
                is AuthenticatedCommand -> {
                    // Only Connected and Reconnected open the WebSocket queue; other authenticated
                    // commands open just the API queue. Dummy requests follow only a fresh
                    // Connected.
                    val wsOpen = command is ConnectedCommand
                    if (wsOpen || command is ReconnectedCommand) {
                        wsCommandQueue.isLive = true
                    }
                    apiCommandQueue.isLive = true
                    lazyCallNotAllowed = false
                    if (wsOpen) {
                        send(
                            DummyRequest(OkHttpType.DEFAULT)
                        )
                        if (context.useLocalCache) {
                            send(DummyRequest(OkHttpType.BACK_SYNC))
                        }
                    }
                }

                is InternalDisconnectedCommand, ExternalDisconnectedCommand, is LogoutCommand -> { // flush out commands and proceed to disconnect connection if logout command comes in
                    wsCommandQueue.isLive = true // flush out commands
                    apiCommandQueue.isLive = true
                    lazyCallNotAllowed = false
                    // Logout goes further than a disconnect: it clears tracked request ids,
                    // flushes the WebSocket queue, disconnects the router and runs destroy().
                    if (command is LogoutCommand) {
                        requestIdSet.clear()
                        wsCommandQueue.flush()
                        commandRouter.disconnect()
                        destroy()
                    }
                }

                is AuthenticatingCommand -> {
                    // Both queues close, so lazy WebSocket sends and waitUntilConnected API
                    // requests wait until authentication ends.
                    wsCommandQueue.isLive = false
                    apiCommandQueue.isLive = false
                }

                is ReconnectingCommand -> {
                    apiCommandQueue.isLive = true
                    // The WebSocket queue keeps its state while the API queue opens, lazy-call
                    // permission comes from the command, and pooled connections are evicted.
                    lazyCallNotAllowed = command.lazyCallNotAllowed
                    commandRouter.evictAllConnections()
                }

                else -> {
                }
            }
            // The listener is told after the queue flags change, so it sees the updated gating.
            requestQueueEventListener.onConnectionCommand(command)
        }
    }

    init {
        // The API queue starts open, so requests can go out before any login. The WebSocket queue
        // keeps its CommandQueue default.
        apiCommandQueue.isLive = true
        sessionManager.setInternalSessionHandler(internalSessionHandler)
    }

    override fun onNetworkConnected() {
        // Does nothing when logged out with no manager. Otherwise the event goes to the manager if
        // one exists. The three callbacks below follow the same pattern.
        if (context.isLoggedOut() && connectionStateManager == null) {
            return
        }
        connectionStateManager?.onNetworkConnected()
    }

    override fun onNetworkDisconnected() {
        // Same guard as onNetworkConnected, then the event goes to the manager if one exists.
        if (context.isLoggedOut() && connectionStateManager == null) {
            return
        }

        connectionStateManager?.onNetworkDisconnected()
    }

    override fun onEnterForeground() {
        // Same guard, then the event goes to the manager if one exists.
        if (context.isLoggedOut() && connectionStateManager == null) {
            return
        }

        connectionStateManager?.onEnterForeground()
    }

    override fun onEnterBackground() {
        // Same guard, then the event goes to the manager if one exists.
        if (context.isLoggedOut() && connectionStateManager == null) {
            return
        }

        connectionStateManager?.onEnterBackground()
    }
}
