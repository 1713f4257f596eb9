/*
 * Defines the callbacks a connection state receives from ConnectionManagerContext: lifecycle
 * hooks, app and network events, session results, the state timer, LOGI results, WebSocket events
 * and the public connect, reconnect and disconnect calls. Each callback except disconnect has a
 * default that only writes a verbose log tagged with stateName, so a state overrides just the
 * events it reacts to. ReconnectingState calls super first in its overrides to keep that log.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal interface SocketConnectionState {
    /**
     * Defaults to the runtime class's simple name, so each state gets its own log prefix without
     * overriding; ReconnectingState's toString uses it as well.
     */
    val stateName: String
        get() = javaClass.simpleName

    fun onCreate(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onCreate()")
    }

    fun onDestroy(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onDestroy()")
    }

    fun onEnterForeground(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onEnterForeground()")
    }

    fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onEnterBackground()")
    }

    fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        Logger.v("[$stateName] onNetworkConnected(isActive: $isActive)")
    }

    fun onNetworkDisconnected(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onNetworkDisconnected()")
    }

    fun onSessionError(context: ConnectionManagerContext, e: SendbirdException) {
        Logger.v("[$stateName] onSessionError(e: $e)")
    }

    fun onSessionRefreshed(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onSessionRefreshed()")
    }

    fun onStateDispatched(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onStateDispatched()")
    }

    /**
     * Called when the timer started through startStateTimer runs out; ReconnectingState counts
     * this as a failed attempt.
     */
    fun onStateTimedOut(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onStateTimedOut()")
    }

    fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        Logger.v("[$stateName] onLogiReceived(): $command")
    }

    fun connect(
        context: ConnectionManagerContext,
        handler: (user: AuthUser?, e: SendbirdException?) -> Unit
    ) {
        Logger.v("[$stateName] connect()")
    }

    fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        Logger.v("[$stateName] reconnect(fromPublic: $fromPublic)")
    }

    /**
     * Has no default body, so every state must decide how to disconnect and when to run handler.
     */
    fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit
    )

    fun onWebSocketOpened(context: ConnectionManagerContext, usedDnsLookUpResult: DnsLookUpResult?) {
        Logger.v("[$stateName] onWebSocketOpened()")
    }

    fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        Logger.v("[$stateName] onWebSocketClosed(code: $code)")
    }

    fun onWebSocketFailedUnexpectedly(
        context: ConnectionManagerContext,
        usedDnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    ) {
        Logger.v("[$stateName] onWebSocketFailed(e: $e)")
    }
}
