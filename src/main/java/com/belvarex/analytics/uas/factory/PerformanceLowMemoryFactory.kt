/*
 * Maps a low-memory event to its upload model. It copies the session id, timestamp and message,
 * and adds the screen name from screenData and a new random uuid on each call.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent

import java.util.UUID

internal object PerformanceLowMemoryFactory : UasEvent.Factory<AnalyticsEvent.Performance.LowMemory, UasEvent.Performance.LowMemory> {
    override suspend fun create(
        event: AnalyticsEvent.Performance.LowMemory,
        screenData: ScreenData
    ): UasEvent.Performance.LowMemory {
        return UasEvent.Performance.LowMemory(
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID(),
            screen = screenData.name,
            message = event.message
        )
    }
}
