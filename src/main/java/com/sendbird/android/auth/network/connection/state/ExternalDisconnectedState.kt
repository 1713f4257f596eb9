/*
 * Holds the socket connection state for a disconnect that this state itself finishes by closing
 * the socket when it is created. From here, connect moves to ConnectingState with reconnection
 * allowed, and disconnect moves to LogoutState. A reconnect leaves this state only when the
 * request is public. All other callbacks only delegate to the SocketConnectionState defaults.
 * Unlike InternalDisconnectedState, foreground and network events add nothing here.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

/**
 * A singleton with no fields, so unlike InternalDisconnectedState it carries no cause and no
 * reconnect bypass, and every entry into this state looks the same.
 */
internal object ExternalDisconnectedState : SocketConnectionState {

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

    override fun onSessionRefreshed(context: ConnectionManagerContext) {
        super.onSessionRefreshed(context)
    }

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)
        // Runs after the default onCreate, so the socket is asked to close as soon as the state is
        // created.
        context.tryDisconnect()
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)
    }

    override fun onStateDispatched(context: ConnectionManagerContext) {
        super.onStateDispatched(context)
    }

    override fun connect(
        context: ConnectionManagerContext,
        handler: (AuthUser?, SendbirdException?) -> Unit
    ) {
        super.connect(context, handler)
        // Unlike InitializedState, a connect from here asks ConnectingState to allow
        // reconnection.
        context.changeState(ConnectingState(handler, allowReconnection = true))
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        // A reconnect with fromPublic = false keeps this state unchanged, so only a public call
        // restarts the connection from here.
        if (fromPublic) {
            // Passes lazyCallNotAllowed = false, the same value InternalDisconnectedState uses for
            // its explicit reconnect.
            context.changeState(ReconnectingState(lazyCallNotAllowed = false))
        }
    }

    override fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit
    ) {
        // This override does not call super.disconnect, so only the logging, the state change and
        // the handler below happen.
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
        // The move to LogoutState is requested before the handler is passed to runHandler, and
        // LogoutState closes the socket when it is created.
        context.changeState(LogoutState(logoutReason))
        context.runHandler { handler() }
    }

    override fun onEnterForeground(context: ConnectionManagerContext) {
        super.onEnterForeground(context)
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
    }

    override fun onNetworkDisconnected(context: ConnectionManagerContext) {
        super.onNetworkDisconnected(context)
    }

    override fun onStateTimedOut(context: ConnectionManagerContext) {
        super.onStateTimedOut(context)
    }
}
