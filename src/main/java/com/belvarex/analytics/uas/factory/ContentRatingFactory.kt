/*
 * Turns a ContentRating analytics event into its upload model. The screen name comes from
 * screenData, the session id from the event, and each call draws a new random UUID. The model's
 * fields mirror the columns of the ContentRating table.
 */
package com.belvarex.analytics.uas.factory

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.analytics.uas.api.model.UasEvent

import java.util.UUID

internal object ContentRatingFactory : UasEvent.Factory<AnalyticsEvent.ContentRating, UasEvent.ContentRating> {
    override suspend fun create(event: AnalyticsEvent.ContentRating, screenData: ScreenData): UasEvent.ContentRating {
        return UasEvent.ContentRating(
            screen = screenData.name,
            contentId = event.contentId,
            contentIdType = event.contentIdType,
            ratingSystem = event.ratingSystem,
            ratingValue = event.ratingValue,
            followUpSystem = event.followUpSystem,
            followUpValue = event.followUpValue,
            sessionId = event.session.id,
            timestamp = event.timestamp,
            uuid = UUID.randomUUID(),
        )
    }
}
