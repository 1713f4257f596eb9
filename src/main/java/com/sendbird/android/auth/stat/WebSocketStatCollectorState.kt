/*
 * Defines the states of one WebSocket connection attempt and the data carried between them: Idle,
 * ConnectionStarted, WsOpened, then Connected or ConnectionFailed, and Disconnected after
 * Connected. Each transition method builds the next state by copying host, connection id, start
 * time and trial count forward, adding latencies measured from the start time with
 * getDeviceTimestamp. The collector calls onStateChanged right after switching to a state, and
 * some states append a stat there. The two terminal states then call initializeState so the
 * collector drops to Idle, which either keeps or renews the connection id and trial count.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.stat.WebSocketStatData.ConnectedStatData
import com.sendbird.android.auth.stat.WebSocketStatData.ConnectionFailedStatData
import com.sendbird.android.auth.stat.WebSocketStatData.ConnectionStartedStatData
import com.sendbird.android.auth.stat.WebSocketStatData.DisconnectedStatData
import com.sendbird.android.auth.stat.WebSocketStatData.IdleStatData
import com.sendbird.android.auth.stat.WebSocketStatData.WsOpenedStatData
import com.sendbird.android.exception.SendbirdException
import java.util.UUID

internal sealed interface WebSocketStatCollectorState {

    /**
     * The default reaction only logs. States that report a stat or move on override it.
     */
    fun onStateChanged(webSocketStatCollector: WebSocketStatCollector) {
        Logger.d("$stateName onStateChanged()")
    }

    val stateName: String
        get() = this::class.java.simpleName

    class Idle(private val data: IdleStatData? = null) : WebSocketStatCollectorState {
        fun toConnectionStarted(
            hostUrl: String
        ): ConnectionStarted {

            // An Idle built from a failed attempt keeps that attempt's id and its carried trial,
            // while a fresh Idle gets a new UUID and trial 1. For example, a first attempt fails
            // with trial 1 and ConnectionFailed.toIdle stores 2, so the retry starts with the same
            // id and trial 2.
            val connectionId = data?.connectionId ?: UUID.randomUUID().toString()
            val connectionTrial = data?.accumulatedTrial ?: 1 // start trial from 1

            return ConnectionStarted(
                ConnectionStartedStatData(
                    hostUrl = hostUrl,
                    connectionId = connectionId,
                    connectionStartedAt = getDeviceTimestamp(),
                    accumulatedTrial = connectionTrial
                )
            )
        }
    }

    data class ConnectionStarted(private val data: ConnectionStartedStatData) :
        WebSocketStatCollectorState {
        fun toWsOpened(dnsLookUpResult: DnsLookUpResult?): WsOpened {
            // This is the latency from start to socket open: started at 1000 and opened at 1150
            // gives 150.
            val elapsed = getDeviceTimestamp() - data.connectionStartedAt
            return WsOpened(
                WsOpenedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    connectionStartedAt = data.connectionStartedAt,
                    accumulatedTrial = data.accumulatedTrial,
                    webSocketOpenedLatency = elapsed,
                    dnsLookUpResult = dnsLookUpResult
                )
            )
        }

        fun toConnectionFailed(e: SendbirdException): ConnectionFailed {
            // A failure before the socket opened stores the time to failure as
            // webSocketOpenedLatency and leaves logiReceivedLatency null.
            val elapsed = getDeviceTimestamp() - data.connectionStartedAt
            return ConnectionFailed(
                ConnectionFailedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    connectionStartedAt = data.connectionStartedAt,
                    accumulatedTrial = data.accumulatedTrial,
                    webSocketOpenedLatency = elapsed,
                    logiReceivedLatency = null,
                    e = e
                )
            )
        }
    }

    data class WsOpened(private val data: WsOpenedStatData) : WebSocketStatCollectorState {
        fun toConnectionFailed(e: SendbirdException): ConnectionFailed {
            // Here the open latency is kept, and the time from start to failure goes into
            // logiReceivedLatency.
            val elapsed = getDeviceTimestamp() - data.connectionStartedAt
            return ConnectionFailed(
                ConnectionFailedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    connectionStartedAt = data.connectionStartedAt,
                    accumulatedTrial = data.accumulatedTrial,
                    webSocketOpenedLatency = data.webSocketOpenedLatency,
                    logiReceivedLatency = elapsed,
                    e = e
                )
            )
        }

        fun toConnected(): Connected {
            // This is measured from the attempt start, not from the open. Started at 1000, opened
            // at 1150 and login at 1300 gives 300, not 150.
            val elapsed = getDeviceTimestamp() - data.connectionStartedAt

            return Connected(
                ConnectedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    connectionStartedAt = data.connectionStartedAt,
                    accumulatedTrial = data.accumulatedTrial,
                    webSocketOpenedLatency = data.webSocketOpenedLatency,
                    logiReceivedLatency = elapsed,
                    dnsLookUpResult = data.dnsLookUpResult
                )
            )
        }
    }

    data class Connected(private val data: ConnectedStatData) : WebSocketStatCollectorState {
        override fun onStateChanged(webSocketStatCollector: WebSocketStatCollector) {
            super.onStateChanged(webSocketStatCollector)
            // No stat is appended when createStat returns null, and the state stays Connected
            // until onDisconnected.
            createStat()?.let {
                webSocketStatCollector.appendStat(it)
            }
        }

        fun toDisconnected(errorCode: Int, reason: String): Disconnected {
            return Disconnected(
                DisconnectedStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    errorCode = errorCode,
                    reason = reason
                )
            )
        }

        private fun createStat(): DefaultStat? {
            // An open reported at the same timestamp as the start gives zero latency, which drops
            // the stat entirely.
            return if (data.connectionStartedAt > 0 && data.webSocketOpenedLatency > 0) {
                // success stays true even with fallback DNS. That case only adds a fixed error
                // code and message.
                WebSocketConnectionStat(
                    connectionId = data.connectionId,
                    hostUrl = data.hostUrl,
                    success = true,
                    webSocketOpenedLatency = data.webSocketOpenedLatency,
                    connectionTrial = data.accumulatedTrial,
                    logiReceivedLatency = data.logiReceivedLatency,
                    errorCode = if (data.dnsLookUpResult == DnsLookUpResult.SUCCEEDED_WITH_FALLBACK_DNS) 800210 else null,
                    errorMessage = if (data.dnsLookUpResult == DnsLookUpResult.SUCCEEDED_WITH_FALLBACK_DNS) "WebSocket connection succeeded with fallback DNS" else null
                )
            } else null
        }
    }

    data class ConnectionFailed(private val data: ConnectionFailedStatData) :
        WebSocketStatCollectorState {
        override fun onStateChanged(webSocketStatCollector: WebSocketStatCollector) {
            super.onStateChanged(webSocketStatCollector)
            createStat()?.let {
                webSocketStatCollector.appendStat(it)
            }
            // This runs after the stat is appended, so the stat describes this attempt before the
            // collector moves to Idle with the next trial number.
            webSocketStatCollector.initializeState()
        }

        private fun createStat(): DefaultStat? {
            // This is the same guard as in Connected. A failure before the open with zero elapsed
            // time produces no stat, though the move to Idle still happens.
            return if (data.connectionStartedAt > 0 && data.webSocketOpenedLatency > 0) {
                WebSocketConnectionStat(
                    connectionId = data.connectionId,
                    hostUrl = data.hostUrl,
                    success = false,
                    webSocketOpenedLatency = data.webSocketOpenedLatency,
                    connectionTrial = data.accumulatedTrial,
                    logiReceivedLatency = data.logiReceivedLatency,
                    errorCode = data.e.code,
                    errorMessage = data.e.message
                )
            } else null
        }

        /**
         * Keeps the connection id and increments the trial, so a retry counts as the same
         * connection.
         */
        fun toIdle(): Idle {
            return Idle(
                IdleStatData(
                    hostUrl = data.hostUrl,
                    connectionId = data.connectionId,
                    accumulatedTrial = data.accumulatedTrial + 1
                )
            )
        }
    }

    data class Disconnected(private val data: DisconnectedStatData) : WebSocketStatCollectorState {
        override fun onStateChanged(webSocketStatCollector: WebSocketStatCollector) {
            super.onStateChanged(webSocketStatCollector)
            // createStat never returns null here, so every disconnect from Connected is reported.
            createStat().let {
                webSocketStatCollector.appendStat(it)
            }
            webSocketStatCollector.initializeState()
        }

        /**
         * Unlike ConnectionFailed.toIdle, this begins a new connection with a new id and trial 1.
         * hostUrl is kept, but Idle.toConnectionStarted takes the host from its argument.
         */
        fun toIdle(): Idle {
            return Idle(
                IdleStatData(
                    hostUrl = data.hostUrl,
                    connectionId = UUID.randomUUID().toString(),
                    accumulatedTrial = 1
                )
            )
        }

        /**
         * Only the code and reason are reported. The connection id and host are not part of this
         * stat.
         */
        private fun createStat(): DefaultStat {
            return WebSocketDisconnectedStat(
                errorCode = data.errorCode,
                reason = data.reason
            )
        }
    }
}
