/*
 * Builds the UAS screen view enter event from three sources: screen name, ids and flags from
 * screenData, session and timestamp from the event, and the user's uuid from UserManager at build
 * time.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent
import com.belvarex.foundation.auth.user.UserManager
import java.util.UUID

/**
 * userManager is queried on every create call, so userId is whoever is signed in when the event is
 * built, not when the screen was entered.
 */
internal class ScreenViewFactory(
    private val userManager: UserManager

) : UasEvent.Factory<AnalyticsEvent.ScreenView.Enter, UasEvent.ScreenView.Enter> {


    /**
     * userId is null when getUserBlocking returns no user. requestId comes from screenData, not
     * from the event.
     */
    override suspend fun create(event: AnalyticsEvent.ScreenView.Enter, screenData: ScreenData) =
        UasEvent.ScreenView.Enter(
            screen = screenData.name,
            screenViewId = screenData.viewId,
            userId = userManager.getUserBlocking()?.uuid,
            productAreas = screenData.productAreas,
            gruid = screenData.gruid,
            isStale = screenData.isStale,
            requestId = screenData.requestId,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID()
        )
}
