/*
 * Drives one connection attempt from socket start until login succeeds, fails or times out.
 * Creating the state starts the socket and a timer bounded by totalConnectionTimeout. connect()
 * calls that arrive meanwhile join one handler list, and every outcome path passes that list to
 * flush. A successful login moves to ConnectedState. Failures, timeouts, socket closes and going
 * to the background all pass through logoutOrGetUserFromCache. That method either serves a cached
 * user or chooses a logout or disconnected state. shouldCallReconnectEvent, set by reconnect-like
 * events, decides whether reconnect notifications fire.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.flush
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.state.data.ReconnectBypass
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.util.isClearUserDataErrorCode
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException

internal class ConnectingState(
    handler: ((AuthUser?, SendbirdException?) -> Unit)?,
    private val allowReconnection: Boolean
) : SocketConnectionState {
    /**
     * Starts with the constructor's handler when it is non-null, so an empty list is valid;
     * connect() appends more while the attempt is pending.
     */
    private val connectHandlers = listOfNotNull(handler).toMutableList()

    /**
     * Becomes true only when allowReconnection is set and a reconnect, foreground or
     * network-connected event arrives. It gates notifyReconnected(), notifyReconnectionFailed()
     * and the session-key ReconnectBypass.
     */
    private var shouldCallReconnectEvent = false

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)

        try {
            val wsHostUrl = context.connectionManagerData.wsHostUrl
            context.wsStatCollector.onWebSocketConnectionStarted(wsHostUrl)
            context.tryConnect()
        } catch (e: SendbirdException) {
            logoutOrGetUserFromCache(context, LogoutReason.LOGI_EXCEPTION, e)
            // If starting the socket throws, the failure is handled at once and the return skips
            // starting the timer.
            return
        }
        Logger.devt(PredefinedTag.CONNECTION, "connect timer start(delay: ${context.totalConnectionTimeout})")
        // The timer is stopped in onDestroy, so onStateTimedOut only fires if the state is still
        // current when the delay elapses.
        context.startStateTimer(context.totalConnectionTimeout)
    }

    override fun connect(context: ConnectionManagerContext, handler: (AuthUser?, SendbirdException?) -> Unit) {
        super.connect(context, handler)
        // A second connect() does not start another socket; its handler waits for the same outcome
        // as the first.
        connectHandlers.add(handler)
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        // When allowReconnection is false, a reconnect request changes nothing here and fires no
        // reconnection-started event.
        if (allowReconnection) {
            shouldCallReconnectEvent = true
            context.notifyReconnectionStarted()
        }
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)
        context.stopStateTimer()
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[${this.stateName}] disconnect(reason: $logoutReason, handler: $handler)")
        // The state is changed first. Pending connect handlers then get a cancellation error, and
        // a reconnect failure is reported if one was announced. The caller's disconnect handler is
        // queued last.
        context.changeState(LogoutState(LogoutReason.NORMAL))
        connectHandlers.flush(context, null, SendbirdConnectionCanceledException("disconnect() called when in ConnectingState."))
        if (shouldCallReconnectEvent) context.notifyReconnectionFailed()
        context.runHandler { handler() }
    }

    override fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        super.onLogiReceived(context, command)
        // Every login command is reported to the stat collector before the branch, including
        // subtypes that are otherwise ignored.
        context.wsStatCollector.onLogiReceived(command)

        when (command) {
            is LogiEventCommand.Succeeded -> {
                // The state changes before handlers receive the user. notifyReconnected() follows
                // notifyConnected() only when a reconnect was flagged during this attempt.
                context.changeState(ConnectedState(command))
                connectHandlers.flush(context, command.user, null)
                context.notifyConnected()
                if (shouldCallReconnectEvent) context.notifyReconnected()
            }
            is LogiEventCommand.Failed -> logoutOrGetUserFromCache(context, LogoutReason.LOGI_EXCEPTION, command.exception)
            else -> { /* no-op */ }
        }
    }

    override fun onEnterForeground(context: ConnectionManagerContext) {
        super.onEnterForeground(context)
        if (allowReconnection) shouldCallReconnectEvent = true
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        if (allowReconnection) shouldCallReconnectEvent = true
    }

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)
        context.wsStatCollector.onEnterBackground()
        // stayDisconnected = true means neither branch of logoutOrGetUserFromCache attaches a
        // ReconnectBypass.
        logoutOrGetUserFromCache(context, LogoutReason.NORMAL, SendbirdConnectionCanceledException("Moved to background when in ConnectingState."), stayDisconnected = true)
    }

    override fun onWebSocketOpened(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?) {
        super.onWebSocketOpened(context, dnsLookUpResult)
        // An opened socket is only recorded; the state still waits for the login command or the
        // timer.
        context.wsStatCollector.onWebSocketOpened(dnsLookUpResult)
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        super.onWebSocketClosedUnexpectedly(context, code)
        logoutOrGetUserFromCache(
            context, LogoutReason.WEB_SOCKET_NOT_CONNECTED, SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ConnectingState.")
        )
    }

    override fun onWebSocketFailedUnexpectedly(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?, e: SendbirdException) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)
        logoutOrGetUserFromCache(
            context,
            LogoutReason.WEB_SOCKET_NOT_CONNECTED,
            if (dnsLookUpResult == DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'")
            }
        )
    }

    override fun onStateTimedOut(context: ConnectionManagerContext) {
        super.onStateTimedOut(context)

        // A timeout is reported as a SendbirdException with code 800190 and handled as a login
        // failure.
        val e = SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190)
        logoutOrGetUserFromCache(context, LogoutReason.LOGI_EXCEPTION, e)
    }

    /**
     * Shared failure path. It records the failure, then either serves a cached user or picks the
     * next state and fails all pending handlers.
     */
    private fun logoutOrGetUserFromCache(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        exception: SendbirdException,
        stayDisconnected: Boolean = false
    ) {
        Logger.d("logoutOrGetUserFromCache. logoutReason: $logoutReason, exception: $exception, stayDisconnected: $stayDisconnected")
        context.wsStatCollector.onConnectionFailed(exception)

        // All three conditions must hold. Because of short-circuiting, setUserInfoFromCache() only
        // runs when the cache is enabled and the code is not a clear-user-data code.
        if (context.useLocalCache && !isClearUserDataErrorCode(exception.code) && context.setUserInfoFromCache()) {
            // Handlers receive both the cached user and the exception, and they are flushed before
            // the state changes, unlike the other branch.
            connectHandlers.flush(context, context.currentUser, exception)
            context.notifyConnected()
            Logger.d("logoutOrGetUserFromCache. fetched user from cache")
            context.changeState(
                when (logoutReason) {
                    LogoutReason.EXTERNAL_DISCONNECT -> ExternalDisconnectedState
                    else -> InternalDisconnectedState(if (stayDisconnected) null else ReconnectBypass(doNotUpdateWebSocketConnectionStartTimestamp = false))
                }
            )
        } else {
            Logger.d("logoutOrGetUserFromCache. errorCode: ${exception.code}, hasSessionKey: ${context.hasSessionKey}, shouldCallReconnectEvent: $shouldCallReconnectEvent")
            // A clear-user-data code always logs out. Otherwise a held session key keeps the user
            // in a disconnected state, and no session key means logout.
            val state = when {
                isClearUserDataErrorCode(exception.code) -> LogoutState(logoutReason)
                context.hasSessionKey -> {
                    when (logoutReason) {
                        LogoutReason.EXTERNAL_DISCONNECT -> ExternalDisconnectedState
                        else -> {
                            InternalDisconnectedState(
                                if (!stayDisconnected && shouldCallReconnectEvent) {
                                    ReconnectBypass(doNotUpdateWebSocketConnectionStartTimestamp = false, doNotRefreshSession = true)
                                } else {
                                    null
                                }
                            )
                        }
                    }
                }
                else -> LogoutState(logoutReason)
            }
            context.changeState(state)
            // Here handlers are flushed after the state change and always receive a null user with
            // the exception.
            connectHandlers.flush(context, null, exception)
        }
    }

    override fun toString() = "$stateName(handlerSize=${connectHandlers.size},allowReconnecting=$allowReconnection)"
}
