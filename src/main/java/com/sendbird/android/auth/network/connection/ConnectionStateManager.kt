/*
 * Runs a socket connection state machine for one user, keeping the current state in an
 * AtomicReference and handing each outside event to it: connect and disconnect requests, app
 * foreground and background, network changes, session refresh results, LOGI commands and web
 * socket callbacks. Each event is posted to a single-thread executor, where the state read at run
 * time handles it. States call back through the ConnectionManagerContext methods (tryConnect,
 * changeState, the timers, the notify methods) to act. changeState swaps the state, runs its hooks
 * and sends a matching ConnectionCommand to the listener. Web socket callbacks count only when
 * they carry the id of the socket opened last.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.SessionInterface
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.internal.utils.executeIfEnabled
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.internal.utils.submitIfEnabledOrCall
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.internal.ConnectedCommand
import com.sendbird.android.auth.network.commands.internal.ConnectingCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectedCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.state.ConnectedState
import com.sendbird.android.auth.network.connection.state.ConnectingState
import com.sendbird.android.auth.network.connection.state.ExternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.InitializedState
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.LogoutState
import com.sendbird.android.auth.network.connection.state.ReconnectingState
import com.sendbird.android.auth.network.connection.state.SocketConnectionState
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.network.ws.WebSocketClientEventListener
import com.sendbird.android.auth.stat.WebSocketStatCollector
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.exception.SendbirdException

import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

internal class ConnectionStateManager(
    private val context: SendbirdAuthContext,
    val userId: String,
    private val wsClient: WebSocketClient,
    override var connectionManagerData: ConnectionManagerData,
    override val wsStatCollector: WebSocketStatCollector,
    private val sessionInterface: SessionInterface,
    private val connectionStateEventListener: ConnectionStateEventListener,
    private val userCacheDelegate: UserCacheDelegate
) : ConnectionManagerContext {
    /**
     * Single thread that runs every state callback, so two states never handle events at the same
     * time and each change of state is finished before the next event is read.
     */
    private val executor = NamedExecutors.newSingleThreadExecutor("csm-e")
    /**
     * Runs handler lambdas given to runHandler, so they never run on the state thread.
     */
    private val handlerExecutor = NamedExecutors.newSingleThreadExecutor("csm-he")
    /**
     * Set from the value wsClient.connect returns in tryConnect and tryReconnect; the listener
     * compares each callback's id against it to drop events from a socket that has since been
     * replaced.
     */
    var currentWebSocketId: String? = null
        private set
    /**
     * Delays the background reaction by bcDuration minus 500 ms; cleared by onEnterForeground.
     */
    private var bcDurationTimer: TimeoutScheduler? = null
    /**
     * At most one state timeout is pending, because startStateTimer stops the previous one before
     * making a new one.
     */
    private var stateTimer: TimeoutScheduler? = null
    /**
     * Atomic because onEnterBackground, reconnectIfDisconnected and changeState's logging read it
     * from threads other than the executor.
     */
    val currentSocketState = AtomicReference<SocketConnectionState>(InitializedState)
    override val currentUser: AuthUser?
        get() = context.currentUser
    override val useLocalCache: Boolean
        get() = context.useLocalCache
    override val isNetworkAwarenessReconnection: Boolean
        get() = context.isNetworkAwarenessReconnection

    override val hasSessionKey: Boolean
        get() = sessionInterface.hasSessionKey

    override val connectionConfig: ConnectionConfig
        get() = context.connectionConfig

    /**
     * Adds the two option values first and converts the sum to milliseconds once.
     */
    override val totalConnectionTimeout: Milliseconds
        get() = (context.authOptions.connectionTimeout + context.authOptions.wsResponseTimeoutSec).toMillis()

    private val webSocketClientEventListener = object : WebSocketClientEventListener {
        override fun onOpened(webSocketId: String, dnsLookUpResult: DnsLookUpResult?) {
            // A callback from an older socket (for example after a reconnect gave a new id) is
            // logged and ignored.
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onOpened() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // The id check runs on the calling thread, while the state reacts later on the
            // executor.
            executor.executeIfEnabled { currentSocketState.get().onWebSocketOpened(this@ConnectionStateManager, dnsLookUpResult) }
        }

        override fun onClosed(
            webSocketId: String,
            unexpectedly: Boolean,
            e: SendbirdException,
            code: Int,
        ) {
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onClosed() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // Closes not flagged as unexpected are not passed to the state.
            if (unexpectedly) executor.executeIfEnabled {
                currentSocketState.get().onWebSocketClosedUnexpectedly(this@ConnectionStateManager, code)
            }
        }

        override fun onError(
            webSocketId: String,
            unexpectedly: Boolean,
            dnsLookUpResult: DnsLookUpResult?,
            e: SendbirdException,
        ) {
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onError() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // Errors are forwarded only when unexpected, together with the DNS result, so the
            // state can tell why the socket failed.
            if (unexpectedly) executor.executeIfEnabled {
                currentSocketState.get().onWebSocketFailedUnexpectedly(this@ConnectionStateManager, dnsLookUpResult, e)
            }
        }

        override fun onMessage(webSocketId: String, payload: String) {
        }
    }

    init {
        // Subscribes at construction so the first socket's callbacks are caught; destroy removes
        // the subscription.
        wsClient.subscribe(webSocketClientEventListener)
    }

    /**
     * Passes a connect request to the current state.
     *
     * @param connectId Id used in the log output
     * @param handler called with the connection result.
     *
     * Note: This method is thread-safe
     */
    @Synchronized
    internal fun connect(connectId: String, handler: (AuthUser, SendbirdException?) -> Unit) {
        // @Synchronized only covers posting the task; the state's connect runs later on the
        // executor, and the handler is passed to it unchanged.
        executor.executeIfEnabled {
            currentSocketState.get().apply {
                Logger.dev("[$connectId] CSM.connect() called. currentState=$this")
                connect(this@ConnectionStateManager, handler)
            }
        }
    }

    internal fun disconnect(
        logoutReason: LogoutReason = LogoutReason.NORMAL,
        handler: () -> Unit = {},
    ) {
        // Blocks until the current state has handled the disconnect
        executor.submitIfEnabled {
            // Waits on the future so the caller returns only after the state has handled the
            // disconnect; when submitIfEnabled gives no future, the safe call skips the wait.
            currentSocketState.get().disconnect(this@ConnectionStateManager, logoutReason, handler)
        }?.get()
    }

    fun onLogiReceived(command: LogiEventCommand) {
        executor.executeIfEnabled {
            currentSocketState.get().onLogiReceived(this@ConnectionStateManager, command)
        }
    }

    // WebSocket app lifecycle events
    fun onEnterForeground() {
        // Cancels a pending background reaction, so coming back before bcDuration ends means the
        // state never sees onEnterBackgroundAfterBcDuration.
        bcDurationTimer?.stop(true); bcDurationTimer = null
        executor.executeIfEnabled { currentSocketState.get().onEnterForeground(this@ConnectionStateManager) }
    }

    fun onEnterBackground() {
        // Checked on the calling thread, so the pinger starts only if the socket is connected when
        // the app goes to the background.
        if (currentSocketState.get() is ConnectedState) {
            startPinger()
        }
        // The state reacts 500 ms before bcDuration ends; for example bcDuration 3000 gives a 2500
        // ms timer, and 500 or less reacts at once.
        val duration = context.connectionConfig.bcDuration - 500
        if (duration > 0) {
            bcDurationTimer = TimeoutScheduler("csm-bcd", max(duration, 0L)) {
                onEnterBackgroundCurrentState()
            }.apply { once() }
        } else {
            onEnterBackgroundCurrentState()
        }
    }

    private fun onEnterBackgroundCurrentState() {
        executor.executeIfEnabled {
            currentSocketState.get().onEnterBackgroundAfterBcDuration(this@ConnectionStateManager)
        }
    }

    // Network events for network change detection
    fun onNetworkConnected() {
        // context.isActive() is read on the executor, when the state handles the event, not when
        // the event was posted.
        executor.executeIfEnabled {
            currentSocketState.get().onNetworkConnected(this@ConnectionStateManager, context.isActive())
        }
    }

    fun onNetworkDisconnected() {
        executor.executeIfEnabled {
            currentSocketState.get().onNetworkDisconnected(this@ConnectionStateManager)
        }
    }

    internal fun reconnectIfDisconnected() {
        Logger.dev("reconnectIfDisconnected() state: ${currentSocketState.get()}")
        // The check runs on the calling thread; the task reads the state again, so
        // reconnect(false) goes to whatever state is current when it runs.
        if (currentSocketState.get() is InternalDisconnectedState) {
            executor.executeIfEnabled {
                currentSocketState.get().reconnect(this@ConnectionStateManager, false)
            }
        }
    }

    internal fun dispatchEvent(currentState: SocketConnectionState, destinationState: SocketConnectionState) {
        // Picks the command from the destination; a move into ConnectedState yields a command only
        // from Connecting (connected) or Reconnecting (reconnected), and any other pair returns
        // without calling the listener.
        val command: ConnectionCommand = when (destinationState) {
            is ConnectingState -> ConnectingCommand(userId, connectionManagerData.authToken)
            is ConnectedState -> {
                when (currentState) {
                    is ConnectingState -> ConnectedCommand(destinationState.logiEventCommand)
                    is ReconnectingState -> ReconnectedCommand(destinationState.logiEventCommand)
                    else -> return
                }
            }

            is InternalDisconnectedState -> InternalDisconnectedCommand(destinationState.cause)
            is ExternalDisconnectedState -> ExternalDisconnectedCommand
            is ReconnectingState -> ReconnectingCommand(destinationState.lazyCallNotAllowed)
            is LogoutState -> LogoutCommand(destinationState.reason)
            else -> return
        }
        connectionStateEventListener.onConnectionCommand(command)
    }

    fun onSessionRefreshed() {
        // Unlike disconnect, the returned future is not awaited, so the caller does not block.
        executor.submitIfEnabled {
            currentSocketState.get().onSessionRefreshed(this@ConnectionStateManager)
        }
    }

    fun onSessionRefreshError(e: SendbirdException) {
        Logger.e("csm onSessionRefreshError: $e")
        executor.submitIfEnabled {
            Logger.e("csm onSessionRefreshError submitted")
            currentSocketState.get().onSessionError(this@ConnectionStateManager, e)
        }
    }

    @Throws(SendbirdException::class)
    override fun tryConnect() {
        Logger.d("tryConnect")
        // A fresh login sends the user id and auth token (Either.Left), while tryReconnect sends
        // only the session key (Either.Right); both replace currentWebSocketId.
        currentWebSocketId = wsClient.connect(
            Either.Left(userId to connectionManagerData.authToken),
            connectionManagerData.wsHostUrl
        )
        Logger.dev("tryConnect. currentWebsSocketId: $currentWebSocketId")
    }

    @Throws(SendbirdException::class)
    override fun tryReconnect() {
        val sessionKey = sessionInterface.sessionKey
        Logger.d("tryReconnect. hasSessionKey: ${!sessionKey.isNullOrEmpty()}.")
        // A null or empty key throws code 800110 before any socket is opened, and
        // currentWebSocketId keeps its old value.
        if (sessionKey.isNullOrEmpty()) {
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110)
        }
        currentWebSocketId = wsClient.connect(
            Either.Right(sessionKey),
            connectionManagerData.wsHostUrl
        )
    }

    override fun tryDisconnect() {
        Logger.d("tryDisconnect")
        // The listener stays subscribed, so a close from this call reaches the state only if the
        // client flags it as unexpected.
        wsClient.disconnect()
    }

    override fun startPinger() {
        wsClient.startPinger()
    }

    override fun changeState(destination: SocketConnectionState): Boolean {
        val current = currentSocketState.get()
        Logger.d("changeState(current: $current, destination: $destination)")
        // States are compared by stateName, so moving to a state with the same name runs no hooks,
        // sends no command and returns false.
        if (current.stateName == destination.stateName) return false
        // The connected flag in the context is updated before the swap, true only for
        // ConnectedState.
        context.setWebSocketConnected(destination is ConnectedState)
        // getAndSet returns the old state, whose onDestroy runs after the reference already points
        // to the destination.
        currentSocketState.getAndSet(destination).onDestroy(this@ConnectionStateManager)
        destination.onCreate(this@ConnectionStateManager)
        // Order is onCreate, then the listener command, then onStateDispatched, so the
        // destination's last hook runs after the listener has seen the move.
        dispatchEvent(current, destination)
        destination.onStateDispatched(this@ConnectionStateManager)
        return true
    }

    override fun startStateTimer(delay: Milliseconds) {
        Logger.dev("[${currentSocketState.get().stateName}] startStateTimer(delay: $delay)")
        stateTimer?.stop(true)
        stateTimer = TimeoutScheduler("csm-sst", delay) {
            // On timeout the task goes through the executor and reaches whichever state is current
            // when it runs.
            executor.executeIfEnabled { currentSocketState.get().onStateTimedOut(this@ConnectionStateManager) }
        }.also { it.once() }
    }

    override fun stopStateTimer() {
        Logger.dev("[${currentSocketState.get().stateName}] stopStateTimer()")
        stateTimer?.stop(true); stateTimer = null
    }

    override fun setLogiCommandSucceeded(command: LogiEventCommand.Succeeded) {
        // Only a succeeded LOGI command reaches here; its login info goes to the user cache.
        userCacheDelegate.saveLoginInfo(command.loginInfo)
    }

    override fun notifyReconnected() {
        // Each notify method broadcasts one callback to every registered connection handler;
        // connected and disconnected events carry userId.
        context.connectionHandlerBroadcaster.broadcast { onReconnectSucceeded() }
    }

    override fun notifyReconnectionStarted() {
        context.connectionHandlerBroadcaster.broadcast { onReconnectStarted() }
    }

    override fun notifyReconnectionFailed() {
        context.connectionHandlerBroadcaster.broadcast { onReconnectFailed() }
    }

    // notifying connection events to the registered connection handlers
    override fun notifyConnected() {
        context.connectionHandlerBroadcaster.broadcast { onConnected(userId) }
    }

    override fun notifyDisconnected() {
        context.connectionHandlerBroadcaster.broadcast { onDisconnected(userId) }
    }

    fun destroy() {
        Logger.dev("ConnectionStateManager destroy called")
        // Unsubscribes before disconnecting, so the close caused by the next line is not forwarded
        // to a state.
        wsClient.unsubscribe(webSocketClientEventListener)
        wsClient.disconnect()
        // Both executors are shut down, but currentSocketState keeps its last value.
        executor.shutdown()
        handlerExecutor.shutdown()
    }

    override fun notifySessionRelatedError(e: SendbirdException) {
        // Only the error code is passed to refreshSession.
        sessionInterface.refreshSession(e.code)
    }

    override fun runHandler(lambda: () -> Unit) {
        // A disconnect's handler comes after the logout has destroyed this manager, so once the
        // handler executor is shut down a handler runs on the calling thread instead.
        handlerExecutor.submitIfEnabledOrCall { lambda() }
    }

    override fun setUserInfoFromCache(): Boolean {
        // Returns the delegate's result unchanged.
        return userCacheDelegate.setUserInfoFromCache()
    }
}
