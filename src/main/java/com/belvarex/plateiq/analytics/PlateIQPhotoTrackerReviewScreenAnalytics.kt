/*
 * Reports two review screen events under photo_tracker_review: abandoning the scanned photo and
 * confirming the foods to track. A null extraction id becomes an empty string, so both events
 * always carry a photo_extraction_id key.
 */
package com.belvarex.plateiq.analytics

import androidx.compose.runtime.Stable
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.food.common.model.TimeOfDay

/**
 * This class instruments the PlateIQ Photo Tracker review screen analytics
 */
@Stable
class PlateIQPhotoTrackerReviewScreenAnalytics(
    val analytics: Analytics
) : PlateIQAnalytics {

    /**
     * Fixed by this class, unlike the error screens, which receive their name through the base
     * constructor.
     */
    override val screenName: ScreenName = ScreenName("photo_tracker_review")

    override fun trackScanPhotoAbandonedClick(photoExtractionId: String?) {
        analytics.forScreen(screenName)
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "photo_scan_abandoned",
                    params = mapOf("photo_extraction_id" to photoExtractionId.orEmpty())
                )
            )
    }

    /**
     * Sends one event holding both the foods chosen for tracking and the foods the scan
     * identified. Each list goes out as a list value and is not joined into a string. The time of
     * day is sent as the enum constant's name in lower case.
     */
    override fun trackTrackFoodsClick(
        trackingTimeOfDay: TimeOfDay,
        trackingFoodIds: List<String>,
        identifiedFoodIds: List<String>,
        trackingPortionAltered: Boolean,
        photoExtractionId: String?,
        source: String
    ) {
        analytics.forScreen(screenName) // tracking tracked food action
            .track(
                AnalyticsEvent.Action.invoke(
                    name = "tracking_trackedfood",
                    params = mapOf(
                        "tracking_timeofday" to trackingTimeOfDay.name.lowercase(),
                        "tracking_foodid" to trackingFoodIds,
                        "identified_foodid" to identifiedFoodIds,
                        "tracking_portionaltered" to trackingPortionAltered,
                        "photo_extraction_id" to photoExtractionId.orEmpty(),
                        "source" to source
                    )
                )
            )
    }
}
