/*
 * Holds the socket connection state entered after a connection is lost. It keeps the optional
 * cause and a reconnect bypass. On creation it closes the socket. When the state is dispatched
 * with a bypass, it moves straight to ReconnectingState using the bypass flags. Without a bypass
 * it waits until connect, reconnect, returning to the foreground, or an active network (with
 * network-aware reconnection enabled) moves it to ConnectingState or ReconnectingState. A
 * disconnect moves it to LogoutState instead.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.state.data.ReconnectBypass
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

/**
 * Both values default to null. A null reconnectBypass means the state waits for an event instead
 * of reconnecting on dispatch, and in this file cause is read only by toString.
 */
internal class InternalDisconnectedState(
    private val reconnectBypass: ReconnectBypass? = null,
    val cause: SendbirdException? = null
) : SocketConnectionState {

    override val stateName: String
        get() = super.stateName

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)
    }

    override fun onWebSocketOpened(context: ConnectionManagerContext, result: DnsLookUpResult?) {
        super.onWebSocketOpened(context, result)
    }

    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManagerContext,
        result: DnsLookUpResult?,
        exception: SendbirdException
    ) {
        super.onWebSocketFailedUnexpectedly(context, result, exception)
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        super.onWebSocketClosedUnexpectedly(context, code)
    }

    override fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        super.onLogiReceived(context, command)
    }

    override fun onSessionError(context: ConnectionManagerContext, exception: SendbirdException) {
        super.onSessionError(context, exception)
    }

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)
        // Closes the socket on entry, the same as ExternalDisconnectedState and LogoutState.
        context.tryDisconnect()
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)
    }

    override fun onStateDispatched(context: ConnectionManagerContext) {
        super.onStateDispatched(context)
        // The bypass flags are passed through unchanged, so a bypass with lazyCallNotAllowed =
        // true and shouldCallReconnectEvent = false yields ReconnectingState(true, false).
        reconnectBypass?.let {
            context.changeState(ReconnectingState(it.lazyCallNotAllowed, it.shouldCallReconnectEvent))
        }
    }

    override fun connect(
        context: ConnectionManagerContext,
        handler: (AuthUser?, SendbirdException?) -> Unit
    ) {
        super.connect(context, handler)
        // Like ExternalDisconnectedState, this state allows reconnection on connect, which a first
        // connect from InitializedState does not.
        context.changeState(ConnectingState(handler, allowReconnection = true))
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        // Unlike ExternalDisconnectedState, this state ignores fromPublic, so internal and public
        // reconnect requests both restart the connection.
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit
    ) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
        context.changeState(LogoutState(logoutReason))
        context.runHandler { handler() }
    }

    override fun onEnterForeground(context: ConnectionManagerContext) {
        super.onEnterForeground(context)
        // Returning to the foreground reconnects unconditionally, with lazyCallNotAllowed = false.
        context.changeState(ReconnectingState(lazyCallNotAllowed = false))
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        // Both conditions must hold. An inactive network, or network-aware reconnection being
        // disabled, leaves the state unchanged. This is the only path here that passes
        // lazyCallNotAllowed = true.
        if (isActive && context.isNetworkAwarenessReconnection) {
            context.changeState(ReconnectingState(lazyCallNotAllowed = true))
        }
    }

    override fun onNetworkDisconnected(context: ConnectionManagerContext) {
        super.onNetworkDisconnected(context)
    }

    override fun onStateTimedOut(context: ConnectionManagerContext) {
        super.onStateTimedOut(context)
    }

    override fun onSessionRefreshed(context: ConnectionManagerContext) {
        super.onSessionRefreshed(context)
        // Only this disconnected state forwards session refreshes to wsStatCollector, and it does
        // so after the default handling.
        context.wsStatCollector.onSessionRefreshed()
    }

    override fun toString(): String {
        // Includes the bypass and the cause, so two instances can be told apart in logs.
        return "InternalDisconnectedState(reconnectBypass=$reconnectBypass, cause=$cause)"
    }
}
