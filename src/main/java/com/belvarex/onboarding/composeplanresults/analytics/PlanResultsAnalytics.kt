/*
 * Reports the onboarding next action as an analytics event, tagged with a screen name built from
 * the caller's string.
 */
package com.belvarex.onboarding.composeplanresults.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object PlanResultsAnalytics {
    fun trackNextAction(analytics: Analytics, name: String) {
        analytics.forScreen(ScreenName(name))
            .track(getAnalyticsNextAction())
    }
}
