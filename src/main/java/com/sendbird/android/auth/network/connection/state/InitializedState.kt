/*
 * Holds the idle starting state of the socket connection state machine, and the state that
 * LogoutState switches back to. Only connect leaves it, moving to ConnectingState with
 * reconnection turned off. A disconnect here changes nothing and just runs the caller's handler.
 * Reconnect, network, foreground and socket callbacks only delegate to the SocketConnectionState
 * defaults, so none of them starts a connection from this state.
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
 * A singleton, so every return to this state reuses the same instance and carries no data from an
 * earlier session.
 */
internal object InitializedState : SocketConnectionState {

    override val stateName: String
        get() = super.stateName

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)
    }

    override fun onStateDispatched(context: ConnectionManagerContext) {
        super.onStateDispatched(context)
    }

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

    override fun connect(
        context: ConnectionManagerContext,
        handler: (AuthUser?, SendbirdException?) -> Unit
    ) {
        super.connect(context, handler)
        // The first connect from this state runs with allowReconnection = false, unlike a connect
        // from either disconnected state.
        context.changeState(ConnectingState(handler, allowReconnection = false))
    }

    /**
     * Adds nothing to the default, so a reconnect request cannot move the machine out of
     * InitializedState.
     */
    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
    }

    override fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit
    ) {
        // Does not call super.disconnect or change state, so a disconnect while idle stays in
        // InitializedState and still runs the handler through runHandler.
        Logger.v("[$stateName] disconnect(handler: $handler)")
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

    /**
     * Returns a fixed name instead of the default object string, which would include an identity
     * hash.
     */
    override fun toString(): String {
        return "InitializedState"
    }
}
