/*
 * Tracks one WebSocket connection attempt as a state machine and turns its transitions into stats
 * for the StatCollectorManager. Each callback reads the current WebSocketStatCollectorState, asks
 * it for the next state and hands that state to changeState. changeState stores the new state and
 * then lets it react, which may append a stat and call initializeState back. The state callbacks
 * re-enter the synchronized methods on the same thread, so the whole chain runs under this
 * instance's lock.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.exception.SendbirdException

internal class WebSocketStatCollectorImpl(private val statsCollectorManager: StatCollectorManager) :
    WebSocketStatCollector {

    /**
     * Starts as Idle without data, so the first attempt gets a new connection id and trial 1.
     */
    private var webSocketStatCollectorState: WebSocketStatCollectorState = WebSocketStatCollectorState.Idle()

    @Synchronized
    override fun onWebSocketConnectionStarted(hostUrl: String) {
        Logger.d("onWebSocketConnectionStarted")
        // Only Idle can start an attempt. A start in any other state resets to a data-less Idle,
        // which drops the running attempt and its trial count and records no start.
        val nextState = when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.Idle -> currentState.toConnectionStarted(hostUrl)
            else -> WebSocketStatCollectorState.Idle()
        }
        changeState(nextState)
    }

    @Synchronized
    override fun onWebSocketOpened(dnsLookUpResult: DnsLookUpResult?) {
        Logger.d("onWebSocketOpened(dnsLookUpResult: $dnsLookUpResult)")
        val nextState = when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.ConnectionStarted -> currentState.toWsOpened(dnsLookUpResult)
            else -> WebSocketStatCollectorState.Idle()
        }
        changeState(nextState)
    }

    @Synchronized
    override fun onLogiReceived(logiEventCommand: LogiEventCommand) {
        Logger.d("onLogiReceived")
        val currentState = webSocketStatCollectorState
        // Login results that arrive outside WsOpened are ignored.
        if (currentState is WebSocketStatCollectorState.WsOpened) {
            val nextState = when (logiEventCommand) {
                is LogiEventCommand.Succeeded -> currentState.toConnected()
                is LogiEventCommand.Failed -> currentState.toConnectionFailed(logiEventCommand.exception)
            }
            changeState(nextState)
        }
    }

    @Synchronized
    override fun onDisconnected(code: Int, reason: String) {
        Logger.d("onDisconnected(code: $code, reason: $reason)")
        when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.Connected -> changeState(currentState.toDisconnected(code, reason))
            else -> {
            }
        }
    }

    @Synchronized
    override fun onConnectionFailed(e: SendbirdException) {
        Logger.d("onConnectionFailed(e: $e)")
        // Failures while Idle, Connected, ConnectionFailed or Disconnected return without a state
        // change or stat.
        val nextState = when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.ConnectionStarted -> currentState.toConnectionFailed(e)
            is WebSocketStatCollectorState.WsOpened -> currentState.toConnectionFailed(e)
            else -> return
        }
        changeState(nextState)
    }

    @Synchronized
    override fun onSessionError() {
        Logger.d("onSessionError")
        // Resetting to a data-less Idle means the next start gets a new connection id and trial 1.
        changeState(WebSocketStatCollectorState.Idle())
    }

    @Synchronized
    override fun onSessionRefreshed() {
        Logger.d("onSessionRefreshed")
        // Records a disconnect stat with a fixed code and reason and leaves the current state
        // unchanged.
        appendStat(WebSocketDisconnectedStat(errorCode = 400309, reason = "session_expired"))
    }

    @Synchronized
    override fun onEnterBackground() {
        Logger.d("onEnterBackground")
        // This is the same reset as onSessionError, so the next attempt counts from trial 1 again.
        changeState(WebSocketStatCollectorState.Idle())
    }

    @Synchronized
    override fun initializeState() {
        Logger.d("initializeState")
        // Only the two terminal states move to Idle. They call this method themselves from their
        // onStateChanged.
        when (val currentState = webSocketStatCollectorState) {
            is WebSocketStatCollectorState.ConnectionFailed -> changeState(currentState.toIdle())
            is WebSocketStatCollectorState.Disconnected -> changeState(currentState.toIdle())
            else -> {
            }
        }
    }

    @Synchronized
    override fun appendStat(stat: DefaultStat) {
        statsCollectorManager.append(stat)
    }

    @Synchronized
    private fun changeState(nextState: WebSocketStatCollectorState) {
        Logger.d("changeState ${webSocketStatCollectorState::class.simpleName} -> ${nextState::class.simpleName}")
        // The state must be stored before onStateChanged runs. ConnectionFailed and Disconnected
        // call initializeState, which reads this field, and would otherwise see the previous state
        // and never reach Idle.
        this.webSocketStatCollectorState = nextState
        nextState.onStateChanged(this)
    }
}
