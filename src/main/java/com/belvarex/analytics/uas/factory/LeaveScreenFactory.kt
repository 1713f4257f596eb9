/*
 * Builds the LeaveScreen upload model from a leave event and the screen's data. Screen identity,
 * product areas, gruid, isStale and requestId come from screenData, and userId is the current
 * user's uuid or null. The event's duration is converted to seconds, so 2500 ms becomes 2.5. Each
 * call draws a new random uuid.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.foundation.auth.user.UserManager

import java.util.UUID

import kotlin.time.DurationUnit

internal class LeaveScreenFactory(private val userManager: UserManager) : UasEvent.Factory<AnalyticsEvent.ScreenView.Leave, UasEvent.ScreenView.Leave> {
    override suspend fun create(event: AnalyticsEvent.ScreenView.Leave, screenData: ScreenData): UasEvent.ScreenView.Leave {
        return UasEvent.ScreenView.Leave(
            screen = screenData.name,
            screenViewId = screenData.viewId,
            userId = userManager.getUserBlocking()?.uuid,
            productAreas = screenData.productAreas,
            gruid = screenData.gruid,
            duration = event.duration.toDouble(DurationUnit.SECONDS),
            isStale = screenData.isStale,
            requestId = screenData.requestId,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID()
        )
    }
}
