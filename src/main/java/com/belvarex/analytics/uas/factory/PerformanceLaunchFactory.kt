/*
 * Maps a launch performance event to its upload model with the session id, timestamp, screen name,
 * message and launch duration in seconds, so 800 ms becomes 0.8. The uuid is a new random value on
 * each call.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent

import java.util.UUID

import kotlin.time.DurationUnit

internal object PerformanceLaunchFactory : UasEvent.Factory<AnalyticsEvent.Performance.Launch, UasEvent.Performance.Launch> {
    override suspend fun create(
        event: AnalyticsEvent.Performance.Launch,
        screenData: ScreenData
    ): UasEvent.Performance.Launch {
        return UasEvent.Performance.Launch(
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID(),
            screen = screenData.name,
            message = event.message,
            duration = event.duration.toDouble(DurationUnit.SECONDS)
        )
    }
}
