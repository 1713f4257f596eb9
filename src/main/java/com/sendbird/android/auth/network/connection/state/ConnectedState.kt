/*
 * Represents a socket session that has finished login: entering it stores the successful login
 * command in the context and starts the pinger. A later connect() does not open a new socket; it
 * just hands back the current user. Each loss event (explicit disconnect or reconnect, background,
 * network loss, socket close or failure, session error) follows the same pattern. It reports a
 * reason to wsStatCollector, then moves to LogoutState or InternalDisconnectedState. The
 * ReconnectBypass passed along differs by cause.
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
import com.sendbird.android.exception.SendbirdPongTimedOutException

/**
 * The Succeeded login command is kept so it can be stored in the context and its user id shown in
 * toString().
 */
internal class ConnectedState(val logiEventCommand: LogiEventCommand.Succeeded) : SocketConnectionState {
    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)
        context.setLogiCommandSucceeded(logiEventCommand)
        // The pinger starts whenever this state is entered and is started again on return to the
        // foreground.
        context.startPinger()
    }

    override fun connect(context: ConnectionManagerContext, handler: (AuthUser?, SendbirdException?) -> Unit) {
        super.connect(context, handler)
        // No new attempt is made; the handler is queued through runHandler with the context's
        // current user and a null error.
        context.runHandler { handler(context.currentUser, null) }
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[${this.stateName}] disconnect(reason: $logoutReason, handler: $handler)")
        // An explicit disconnect is reported with code 0, before the state changes and before the
        // caller's handler is queued.
        context.wsStatCollector.onDisconnected(0, "explicit_disconnect")
        context.changeState(LogoutState(logoutReason))
        context.runHandler { handler() }
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        // Only reconnects requested from the public API are reported as a disconnect; internal
        // ones change state without a stat entry.
        if (fromPublic) context.wsStatCollector.onDisconnected(0, "explicit_reconnect")
        // Unlike the close and failure paths below, this passes false, so the next connection may
        // update its start timestamp.
        context.changeState(InternalDisconnectedState(ReconnectBypass(doNotUpdateWebSocketConnectionStartTimestamp = false)))
    }

    override fun onEnterForeground(context: ConnectionManagerContext) {
        super.onEnterForeground(context)
        context.startPinger()
    }

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)
        context.wsStatCollector.onDisconnected(800200, "background")
        // Background and network loss go to InternalDisconnectedState without a ReconnectBypass.
        context.changeState(InternalDisconnectedState())
    }

    override fun onNetworkDisconnected(context: ConnectionManagerContext) {
        super.onNetworkDisconnected(context)
        context.wsStatCollector.onDisconnected(800120, "network_closed")
        context.changeState(InternalDisconnectedState())
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        super.onWebSocketClosedUnexpectedly(context, code)
        // The raw close code becomes the reason text, so a close with code 1006 is recorded as
        // "1006".
        context.wsStatCollector.onDisconnected(800200, "$code")
        context.changeState(InternalDisconnectedState(ReconnectBypass(doNotUpdateWebSocketConnectionStartTimestamp = true)))
    }

    override fun onWebSocketFailedUnexpectedly(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?, e: SendbirdException) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)
        // A pong timeout is reported with its own reason; every other failure falls to the else
        // branch.
        if (e is SendbirdPongTimedOutException) {
            context.wsStatCollector.onDisconnected(800120, "ping_pong_timedout")
        } else {
            // The reason text prefers the cause's message, then the exception's own message, and
            // only then the fixed fallback.
            val error = e.cause?.message ?: e.message ?: "socket_connection_failed"
            context.wsStatCollector.onDisconnected(800210, error)
        }
        context.changeState(InternalDisconnectedState(ReconnectBypass(doNotUpdateWebSocketConnectionStartTimestamp = true)))
    }

    override fun onSessionError(context: ConnectionManagerContext, e: SendbirdException) {
        super.onSessionError(context, e)
        context.wsStatCollector.onSessionError()
        // A session error carries no ReconnectBypass but passes the exception on to the
        // disconnected state.
        context.changeState(InternalDisconnectedState(null, e))
    }

    override fun toString() = "$stateName(userId=${logiEventCommand.user.userId})"
}
