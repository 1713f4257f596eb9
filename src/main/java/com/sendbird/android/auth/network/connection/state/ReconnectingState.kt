/*
 * Runs the reconnect loop of a socket connection. Each attempt is scheduled on a java.util.Timer
 * after a backoff delay from the connection config, and the context's state timer limits how long
 * the attempt may take. Socket closes and errors, failed LOGI results, timeouts and session errors
 * all go to onConnectionFailed. It either counts the failure and schedules another attempt, or
 * moves the context to LogoutState or InternalDisconnectedState. A successful LOGI moves to
 * ConnectedState. Callers queued through connect are answered through flush on each outcome, and
 * retryCount, shared by all these paths, goes back to zero on connect, reconnect, a regained
 * network and a refreshed session.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.flush
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.util.isClearUserDataErrorCode
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdSessionRevokedException

import java.util.ArrayList
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Here lazyCallNotAllowed is only read by toString, and callReconnectionStated decides whether
 * onCreate notifies that reconnection started.
 */
internal class ReconnectingState(
    val lazyCallNotAllowed: Boolean,
    private val callReconnectionStated: Boolean = true
) : SocketConnectionState {
    /**
     * Reason to give up at once without further retries: Disconnect ends in
     * InternalDisconnectedState with the failure exception, Logout ends in LogoutState with its
     * reason.
     */
    sealed class StopRetry {
        object Disconnect : StopRetry()
        class Logout(val reason: LogoutReason = LogoutReason.RECONNECTION_FAILED) : StopRetry()
    }

    /**
     * Failures counted since the last reset; tryReconnect uses it to pick the backoff delay and
     * onConnectionFailed compares it with maxRetryCount.
     */
    private var retryCount: Int = 0
    /**
     * Holds the pending delayed attempt; it is replaced on each tryReconnect and cancelled in
     * onDestroy.
     */
    private var reconnectDelayTimer: Timer? = null
    /**
     * Callbacks passed to connect while in this state, handed to flush on success, on each failure
     * and when the state is left.
     */
    private val connectHandlers: MutableList<(user: AuthUser?, e: SendbirdException?) -> Unit> =
        ArrayList()

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)
        if (callReconnectionStated) context.notifyReconnectionStarted()
        // The first attempt waits the delay for retryCount 0, but the state timer started below
        // does not add that delay.
        tryReconnect(context)
        Logger.devt(
            PredefinedTag.CONNECTION,
            "reconnect timer start(delay: ${context.totalConnectionTimeout})"
        )
        // The timer starts here and restarts with each retry after a failed attempt. When it fires,
        // onStateTimedOut counts as one more failed attempt.
        context.startStateTimer(context.totalConnectionTimeout)
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)
        reconnectDelayTimer?.cancel()
        context.stopStateTimer()
    }

    override fun connect(
        context: ConnectionManagerContext,
        handler: (user: AuthUser?, e: SendbirdException?) -> Unit
    ) {
        super.connect(context, handler)
        connectHandlers.add(handler)
        // An explicit connect restarts the count, and tryReconnect replaces any pending delayed
        // attempt with a fresh one.
        retryCount = 0
        tryReconnect(context)
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        retryCount = 0
        tryReconnect(context)
    }

    override fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit
    ) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
        context.tryDisconnect()
        context.stopStateTimer()
        // A revoked token goes through onConnectionFailed so listeners are told reconnection
        // failed; with a non-null stopRetry it always ends in LogoutState(SESSION_TOKEN_REVOKED)
        // and handlers get no user.
        if (logoutReason == LogoutReason.SESSION_TOKEN_REVOKED) {
            onConnectionFailed(
                context = context,
                exception = SendbirdSessionRevokedException("Revoked when trying to reconnect."),
                stopRetry = StopRetry.Logout(LogoutReason.SESSION_TOKEN_REVOKED)
            )
        } else {
            context.changeState(LogoutState(logoutReason))
            connectHandlers.flush(
                context,
                null,
                SendbirdConnectionCanceledException("disconnect() called when in ReconnectingState.")
            )
        }
        // The caller's handler runs after the state change on both branches.
        context.runHandler { handler() }
    }

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)
        context.wsStatCollector.onEnterBackground()
        context.changeState(InternalDisconnectedState())
        connectHandlers.flush(
            context,
            null,
            SendbirdConnectionCanceledException("Moved to background when in ReconnectingState.")
        )
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        retryCount = 0
        tryReconnect(context)
    }

    override fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        super.onLogiReceived(context, command)
        context.wsStatCollector.onLogiReceived(command)
        when (command) {
            is LogiEventCommand.Succeeded -> {
                context.changeState(ConnectedState(command))
                context.notifyReconnected()
                connectHandlers.flush(context, command.user, null)
            }
            is LogiEventCommand.Failed -> {
                // Session errors are not counted as a failure and nothing here schedules another
                // attempt; onSessionRefreshed resumes with a reset count, while onSessionError
                // gives up.
                if (command.exception.code.isSessionRelatedError) {
                    context.tryDisconnect()
                    context.stopStateTimer()
                    context.notifySessionRelatedError(command.exception)
                    return
                }
                onConnectionFailed(context, exception = command.exception)
            }
        }
    }

    override fun onWebSocketOpened(context: ConnectionManagerContext, usedDnsLookUpResult: DnsLookUpResult?) {
        super.onWebSocketOpened(context, usedDnsLookUpResult)
        context.wsStatCollector.onWebSocketOpened(usedDnsLookUpResult)
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        super.onWebSocketClosedUnexpectedly(context, code)
        onConnectionFailed(
            context,
            SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ReconnectingState.")
        )
    }

    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManagerContext,
        usedDnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    ) {
        super.onWebSocketFailedUnexpectedly(context, usedDnsLookUpResult, e)
        // A failure after the fallback DNS lookup gets its own exception type; both kinds count as
        // one failed attempt.
        onConnectionFailed(
            context,
            if (usedDnsLookUpResult == DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            }
        )
    }

    override fun onSessionRefreshed(context: ConnectionManagerContext) {
        super.onSessionRefreshed(context)
        context.wsStatCollector.onSessionRefreshed()
        retryCount = 0
        tryReconnect(context)
    }

    override fun onSessionError(context: ConnectionManagerContext, e: SendbirdException) {
        super.onSessionError(context, e)
        // StopRetry.Disconnect ends reconnection at once, whatever retryCount is.
        onConnectionFailed(context, e, StopRetry.Disconnect)
    }

    override fun onStateTimedOut(context: ConnectionManagerContext) {
        super.onStateTimedOut(context)
        onConnectionFailed(context, SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    internal fun onConnectionFailed(
        context: ConnectionManagerContext,
        exception: SendbirdException,
        stopRetry: StopRetry? = null
    ) {
        Logger.dev("onConnectionFailed(stopRetry: $stopRetry")
        context.wsStatCollector.onConnectionFailed(exception)
        context.tryDisconnect()
        context.stopStateTimer()
        val maxRetryCount = context.connectionConfig.maxRetryCount.let {
            // -1 means retrying without limit
            if (it == -1) Int.MAX_VALUE else it
        }
        // The count is raised before the check, so it includes the first attempt: with
        // maxRetryCount 3, failures 1 and 2 retry and failure 3 gives up, and 0 or 1 gives up on
        // the first failure. Any stopRetry skips retrying.
        if (++retryCount < maxRetryCount && stopRetry == null) {
            // Waiting handlers get this failure now rather than after the retry.
            flushConnectHandlers(context, exception, false)
            // The delay comes from the already raised count; for example, a delay of 2000 with
            // totalConnectionTimeout 10000 restarts the timer at 12000 ms.
            val retryDelay = tryReconnect(context)
            // The retry starts only after its backoff delay, so the restarted timer covers that
            // delay as well as the attempt.
            context.startStateTimer(Milliseconds(retryDelay + context.totalConnectionTimeout.value))
        } else {
            val isLogout = stopRetry is StopRetry.Logout
            context.changeState(
                if (isLogout) LogoutState((stopRetry as StopRetry.Logout).reason)
                else InternalDisconnectedState(exception = exception)
            )
            // Listeners hear that reconnection failed after the state change, and handlers then
            // get the final exception.
            context.notifyReconnectionFailed()
            flushConnectHandlers(context, exception, isLogout)
        }
    }

    /**
     * Returns the backoff delay in milliseconds after which the attempt starts.
     */
    private fun tryReconnect(context: ConnectionManagerContext): Long {
        // The delay depends on retryCount, so callers set or raise it before calling.
        val delay = context.connectionConfig.getRetryDelayMillis(retryCount).also {
            Logger.d("tryReconnect delay: $it")
        }
        // Cancelling the earlier Timer discards its pending task, so this state keeps at most one
        // delayed attempt outstanding.
        reconnectDelayTimer?.cancel()
        reconnectDelayTimer = Timer().apply {
            schedule(delay.toLong()) {
                // The task runs on the Timer's own thread; a SendbirdException thrown while
                // starting the attempt ends reconnection through StopRetry.Disconnect instead of
                // counting as a retry.
                try {
                    Logger.d("scheduled tryReconnect after $delay ms")
                    val url = context.connectionManagerData.wsHostUrl
                    context.wsStatCollector.onWebSocketConnectionStarted(url)
                    context.tryReconnect()
                } catch (e: SendbirdException) {
                    onConnectionFailed(context, e, StopRetry.Disconnect)
                }
            }
        }
        return delay.toLong()
    }

    private fun flushConnectHandlers(
        context: ConnectionManagerContext,
        exception: SendbirdException,
        logout: Boolean
    ) {
        // With a local cache, handlers still get the current user unless the user data is cleared or logged out
        if (context.useLocalCache && !exception.code.isClearUserDataErrorCode && !logout) {
            // Example: with a local cache and a plain network error, handlers get the current user
            // along with the exception.
            connectHandlers.flush(context, context.currentUser, exception)
        } else {
            connectHandlers.flush(context, null, exception)
        }
    }

    override fun toString() =
        "$stateName(lazyCallNotAllowed=$lazyCallNotAllowed,callReconnectionStated=$callReconnectionStated)"
}
