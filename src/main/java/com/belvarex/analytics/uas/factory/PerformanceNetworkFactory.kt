/*
 * Maps a network performance event to its upload model. Method, url, query and byte counts are
 * copied as they are, and duration becomes seconds, so 250 ms gives 0.25. The numeric status code
 * goes through HttpStatusCode.fromCode. The screen name comes from screenData, and the uuid is
 * random on each call.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.http.HttpStatusCode

import java.util.UUID

import kotlin.time.DurationUnit

internal object PerformanceNetworkFactory : UasEvent.Factory<AnalyticsEvent.Performance.Network, UasEvent.Performance.Network> {
    override suspend fun create(
        event: AnalyticsEvent.Performance.Network,
        screenData: ScreenData
    ): UasEvent.Performance.Network {
        return UasEvent.Performance.Network(
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID(),
            screen = screenData.name,
            message = event.message,
            duration = event.duration.toDouble(DurationUnit.SECONDS),
            method = event.method,
            url = event.url,
            query = event.query,
            bytesSent = event.bytesSent,
            bytesReceived = event.bytesReceived,
            statusCode = HttpStatusCode.fromCode(event.statusCode)
        )
    }
}
