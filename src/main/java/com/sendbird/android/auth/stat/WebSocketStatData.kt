/*
 * Immutable stat records for a WebSocket connection attempt, one per stage: idle, started, socket
 * opened, connected, failed and disconnected. Each implements StatData with a host URL and
 * connection id. Later stages repeat the earlier fields and add latencies, so each record stands
 * on its own.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.exception.SendbirdException

internal class WebSocketStatData {
    data class IdleStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val accumulatedTrial: Int
    ) : StatData

    data class ConnectionStartedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int
    ) : StatData

    /**
     * dnsLookUpResult may be null here and in ConnectedStatData.
     */
    data class WsOpenedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val dnsLookUpResult: DnsLookUpResult?
    ) : StatData

    data class ConnectedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val logiReceivedLatency: Long,
        val dnsLookUpResult: DnsLookUpResult?
    ) : StatData

    /**
     * logiReceivedLatency is nullable here, unlike in ConnectedStatData, so a failure can be
     * recorded without that latency. The exception is required.
     */
    data class ConnectionFailedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val connectionStartedAt: Long,
        val accumulatedTrial: Int,
        val webSocketOpenedLatency: Long,
        val logiReceivedLatency: Long?,
        val e: SendbirdException
    ) : StatData

    /**
     * Carries no start time or trial count, only an error code and a reason.
     */
    data class DisconnectedStatData(
        override val hostUrl: String,
        override val connectionId: String,
        val errorCode: Int,
        val reason: String
    ) : StatData
}
