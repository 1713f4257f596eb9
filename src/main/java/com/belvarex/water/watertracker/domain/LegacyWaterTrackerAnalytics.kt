/*
 * Sends the legacy water analytics events for the food dashboard: toggling the water tracker,
 * changing, confirming or cancelling a serving size, and switching custom serving sizes. Every
 * event is an Action with category "food", tracked against the "food:dashboard" screen. Callers
 * pass in the Analytics instance on each call.
 */
package com.belvarex.water.watertracker.domain

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

internal object LegacyWaterTrackerAnalytics {

    private val screenName = ScreenName("myday_refresh")

    fun trackWaterTrackerOn(analytics: Analytics) {
        analytics.forScreen(ScreenName("food:dashboard"))
            .track(
                AnalyticsEvent.Action(
                    name = "water_on",
                    category = "food"
                )
            )
    }

    fun trackWaterTrackerOff(analytics: Analytics) {
        analytics.forScreen(ScreenName("food:dashboard"))
            .track(
                AnalyticsEvent.Action(
                    name = "water_off",
                    category = "food"
                )
            )
    }

    /**
     * The label keeps only the text before the first space, so a serving size of "250 ml" is
     * reported as "250"; a string with no space is sent whole.
     */
    fun trackServingSizeChange(analytics: Analytics, servingSize: String) {
        analytics.forScreen(ScreenName("food:dashboard"))
            .track(
                AnalyticsEvent.Action(
                    name = "serving_size",
                    category = "food",
                    label = servingSize.split(" ", limit = 2).first()
                )
            )
    }

    /**
     * Confirm and cancel share the event name "serving_confirm" and are told apart only by the
     * label "yes" or "cancel".
     */
    fun trackConfirmServingSizeChange(analytics: Analytics) {
        analytics.forScreen(ScreenName("food:dashboard"))
            .track(
                AnalyticsEvent.Action(
                    name = "serving_confirm",
                    category = "food",
                    label = "yes"
                )
            )
    }

    fun trackCancelServingSizeChange(analytics: Analytics) {
        analytics.forScreen(ScreenName("food:dashboard"))
            .track(
                AnalyticsEvent.Action(
                    name = "serving_confirm",
                    category = "food",
                    label = "cancel"
                )
            )
    }

    /**
     * Chooses the on or off event by isChecked; the off event drops servingSize and carries no
     * label.
     */
    fun trackCustomServingSize(
        analytics: Analytics,
        servingSize: String,
        isChecked: Boolean
    ) {
        if (isChecked) {
            trackCustomServingSizeOn(analytics, servingSize)
        } else {
            trackCustomServingSizeOff(analytics)
        }
    }

    /**
     * Trims servingSize the same way as trackServingSizeChange.
     */
    private fun trackCustomServingSizeOn(analytics: Analytics, servingSize: String) {
        analytics.forScreen(ScreenName("food:dashboard"))
            .track(
                AnalyticsEvent.Action(
                    name = "custom_servings_on",
                    category = "food",
                    label = servingSize.split(" ", limit = 2).first()
                )
            )
    }

    private fun trackCustomServingSizeOff(analytics: Analytics) {
        analytics.forScreen(ScreenName("food:dashboard"))
            .track(
                AnalyticsEvent.Action(
                    name = "custom_servings_off",
                    category = "food"
                )
            )
    }
}
