/*
 * Holds a short-lived socket connection state that records why the user was logged out. When it is
 * created, it closes the socket. When it is dispatched, it reports the disconnection and switches
 * straight back to InitializedState, so the machine does not remain here. Connect, reconnect and
 * every other callback only delegate to the SocketConnectionState defaults. A disconnect only runs
 * the handler. Equality and hashing depend only on the reason, so two instances with the same
 * reason compare as equal.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal class LogoutState(val reason: LogoutReason) : SocketConnectionState {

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
        // Closes the socket on entry, so a logout also ends the connection when it comes from
        // either disconnected state.
        context.tryDisconnect()
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)
    }

    override fun onStateDispatched(context: ConnectionManagerContext) {
        super.onStateDispatched(context)
        // Listeners are notified before the switch to InitializedState is requested.
        context.notifyDisconnected()
        context.changeState(InitializedState)
    }

    override fun connect(
        context: ConnectionManagerContext,
        handler: (AuthUser?, SendbirdException?) -> Unit
    ) {
        // Does not create a ConnectingState, so a connect made while in this state does not start
        // a connection here.
        super.connect(context, handler)
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
    }

    override fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit
    ) {
        // Does not call super.disconnect or create another LogoutState, so a repeated disconnect
        // only runs its handler.
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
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

    override fun onSessionRefreshed(context: ConnectionManagerContext) {
        super.onSessionRefreshed(context)
    }

    /**
     * Equality compares reason as LogoutReason's own equals decides. For example, two LogoutState
     * instances built from the same reason are equal, and a different reason makes them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LogoutState) {
            return false
        }

        return reason == other.reason
    }

    override fun hashCode(): Int {
        // Hashes only the reason, which keeps hashCode consistent with equals.
        return reason.hashCode()
    }

    override fun toString(): String {
        // Includes the reason, so logs show why the logout happened.
        return "LogoutState(reason=$reason)"
    }
}
