/*
 * Reports water tracking flow events to analytics. Most functions send a fixed Action name under
 * the "water_tracker" screen with the shared category constant. dateEdit adds a "Date" parameter
 * describing the chosen day. trackTrackingCenterWater uses the tracking center screen and a name
 * chosen by the caller. Each call takes the Analytics instance to use, and no state is kept
 * between calls.
 */
package com.belvarex.water.watertracker.domain

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.foundation_util.isToday
import com.belvarex.foundation_util.isYesterday

import java.util.Date

object WaterTrackerAnalytics {

    private const val Water_track_screen = "water_tracker"
    private const val Water_track_screen_category = "water_tracking_flow_test"
    private const val Water_track_screen_date_edit = "water_track_date_edit"
    private const val Water_track_screen_add = "water_track_add"
    private const val Water_track_screen_subtract = "water_track_subtract"

    private const val WATER_TRACKING_CENTER_SCREEN = "tracking_center_water"

    /**
     * Buckets the date into "Today", "Yesterday" or "Other", so only a relative label is sent and
     * never the date itself; the checks run in that order and the first true one wins.
     */
    fun dateEdit(date: Date, analytics: Analytics) {
        val dateLabel = when {
            date.isToday() -> "Today"
            date.isYesterday() -> "Yesterday"
            else -> "Other"
        }
        analytics.forScreen(ScreenName(Water_track_screen))
            .track(
                AnalyticsEvent.Action(
                    name = Water_track_screen_date_edit,
                    category = Water_track_screen_category,
                    params = mapOf("Date" to dateLabel)
                )
            )
    }

    fun addWater(analytics: Analytics) {
        analytics.forScreen(ScreenName(Water_track_screen))
            .track(
                AnalyticsEvent.Action(
                    name = Water_track_screen_add,
                    category = Water_track_screen_category
                )
            )
    }

    fun subtractWater(analytics: Analytics) {
        analytics.forScreen(ScreenName(Water_track_screen))
            .track(
                AnalyticsEvent.Action(
                    name = Water_track_screen_subtract,
                    category = Water_track_screen_category
                )
            )
    }

    /**
     * Unlike add and subtract, this event and the next two give their names inline rather than
     * through constants.
     */
    fun trackWater(analytics: Analytics) {
        analytics.forScreen(ScreenName(Water_track_screen))
            .track(
                AnalyticsEvent.Action(
                    name = "water_track_track_water",
                    category = Water_track_screen_category
                )
            )
    }

    fun updateWater(analytics: Analytics) {
        analytics.forScreen(ScreenName(Water_track_screen))
            .track(
                AnalyticsEvent.Action(
                    name = "water_track_update_water",
                    category = Water_track_screen_category
                )
            )
    }

    fun trackWaterSettings(analytics: Analytics) {
        analytics.forScreen(ScreenName(Water_track_screen))
            .track(
                AnalyticsEvent.Action(
                    name = "water_track_settings",
                    category = Water_track_screen_category
                )
            )
    }

    /**
     * No category is set here, and the event name is passed through from the caller unchanged.
     */
    fun trackTrackingCenterWater(analytics: Analytics, name: String) {
        analytics.forScreen(ScreenName(WATER_TRACKING_CENTER_SCREEN))
            .track(
                AnalyticsEvent.Action(name = name)
            )
    }
}
