/*
 * Sends a named user action to analytics, always under the fixed my_journey_category category.
 */
package com.belvarex.journey.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen

object MyJourneyAnalytics {
    fun trackAction(analytics: HasAnalytics, action: String) {
        analytics.analyticsScreen.track(AnalyticsEvent.Action(action, "my_journey_category"))
    }
}
