/*
 * Sends measurement screen analytics events under one fixed screen name; the sealed parent owns
 * the screen-bound tracker and its subclasses add their own event methods.
 */
package com.belvarex.weight.bodymeasurement.presentation

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

sealed class MeasurementsViewAnalytics(private val analytics: Analytics) {

    val screen = analytics.forScreen(ScreenName("journey:weightlossprogress"))

    class MeasurementCardViewAnalytics(analytics: Analytics) : MeasurementsViewAnalytics(analytics) {
        // Each call sends one action event named by tag on that fixed screen.
        fun trackClick(tag: String) {
            screen.track(AnalyticsEvent.Action.withDefaultCategory(tag))
        }
    }
}
