/*
 * Keeps the connection checked by sending ping commands on a timer and expecting activity before a
 * pong timeout fires. start() builds the ping timer, and each tick runs sendPing, which skips when
 * there was recent activity and otherwise sends a ping and arms a one-shot pong timer. onActive()
 * records activity and cancels that pong timer. If the pong timer fires first, onPongTimedOut gets
 * a SendbirdNetworkException. stop() halts both timers, and its running flag keeps a late tick
 * from arming a new pong timer.
 */
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.commands.ws.PingCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.util.concurrent.atomic.AtomicBoolean

internal class Pinger(
    private val context: SendbirdAuthContext,
    private val pingInterval: Int,
    private val pongInterval: Int,
    private val send: (command: SendSBCommand) -> Unit,
    private val onPongTimedOut: (e: SendbirdException) -> Unit
) {

    /**
     * True until the first tick after start() consumes it with getAndSet(false), so that tick
     * pings even if there was recent activity.
     */
    private val forcePing = AtomicBoolean(true)
    /**
     * Checked by startPongTimer so that a tick still running after stop() cannot arm a pong timer.
     */
    private val isPingTimerRunning = AtomicBoolean(false)
    private var pingTimer: TimeoutScheduler? = null
    private var pongTimer: TimeoutScheduler? = null
    /**
     * Epoch milliseconds of the last onActive(). While it is still 0, the diff in sendPing is
     * huge, so the first non-forced tick always sends.
     */
    private var lastActiveAt = 0L

    /**
     * To send a ping packet to WebSocket server, [pingInterval] is only considered.
     * And when [pingInterval] arrives, it starts pong timer to receive a pong packet.
     */
    @Synchronized
    fun start() {
        Logger.devt(PredefinedTag.PINGER, "[Pinger] start()")

        // Reset so that the first tick of the new timer forces a ping.
        forcePing.set(true)

        // The earlier timer and its pending pong wait are stopped so they do not keep running
        // beside the new ones.
        pingTimer?.let {
            it.stop()
            stopPongTimer()
        }

        // Set before the timer starts so that the first tick passes the check in startPongTimer.
        isPingTimerRunning.set(true)

        pingTimer =
            TimeoutScheduler("c-ping", 0, pingInterval, true, {
                Logger.devt(PredefinedTag.PINGER, ">> Pinger::onTimeout(timer : $pingTimer)")
                // getAndSet gives true only on the first tick after start() and false on every
                // later tick.
                sendPing(forcePing.getAndSet(false))
            }).apply {
                start()
            }
    }

    /**
     * Stop ping timer and cancel pong timer
     */
    @Synchronized
    fun stop() {
        Logger.devt(
            PredefinedTag.PINGER,
            "[Pinger] stop ${pingTimer ?: "timer is null"}"
        )
        // Cleared first so that a tick already inside sendPing stops at the check in
        // startPongTimer.
        isPingTimerRunning.set(false)
        pingTimer?.stop()
        stopPongTimer()
    }

    /**
     * Any activity counts as proof the link is alive: it pushes back the next non-forced ping and
     * drops the current pong wait.
     */
    fun onActive() {
        // Update last active time
        Logger.devt(PredefinedTag.PINGER, ">> Pinger::onActive()")
        lastActiveAt = System.currentTimeMillis()
        // Reset the pong timer that waits for a `pong` packet from WebSocket server.
        stopPongTimer()
    }

    private fun sendPing(forcedPing: Boolean) {
        // For example, with pingInterval 15000 and last activity 14600 ms ago, diff is 15100 and a
        // ping is sent; at 10000 ms ago, diff is 10500 and the tick is skipped.
        val diff = System.currentTimeMillis() - lastActiveAt + 500 // margin 500
        if (!forcedPing && diff < pingInterval) {
            Logger.devt(PredefinedTag.PINGER, "-- skip sendPing interval=$pingInterval, diff=$diff")
            return
        }

        // send ping
        Logger.devt(PredefinedTag.PINGER, "[Pinger] sendPing(forcedPing: $forcedPing)")
        // A SendbirdException from send is only logged, and the pong timer is still armed, so an
        // unsent ping ends in a timeout. Other exceptions propagate.
        try {
            send(PingCommand(context.isActive))
        } catch (e: SendbirdException) {
            Logger.dev("Failed to send ping. e = $e")
        }
        startPongTimer()
    }

    /**
     * Does nothing after stop(); otherwise it replaces pongTimer with a new timer that runs once.
     */
    @Synchronized
    private fun startPongTimer() {
        if (!isPingTimerRunning.get()) {
            Logger.devt(PredefinedTag.PINGER, "++ exit startPongTimer(), PingTimer is not running")
            return
        }

        Logger.devt(PredefinedTag.PINGER, "++ startPongTimer() pongTimer: $pongTimer")
        pongTimer = TimeoutScheduler("pong", pongInterval, {
            Logger.devt(PredefinedTag.PINGER, "[Pinger] sendPing timeout")
            onPongTimedOut(SendbirdNetworkException("sendPing timed out."))
        }).apply { once() }
    }

    @Synchronized
    private fun stopPongTimer() {
        Logger.devt(PredefinedTag.PINGER, "++ stopPongTimer() pongTimer: $pongTimer")
        pongTimer?.stop(true)
        // Nulling the field lets onActive and stop call this repeatedly without effect.
        pongTimer = null
    }
}
