/*
 * Tracks a named action event through the screen analytics of the given holder, with or without an
 * explicit category.
 */
package com.belvarex.onboarding.common

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen

object OnBoardingAnalytics {
    fun trackAction(
        analytics: HasAnalytics,
        action: String,
        category: String,
        params: Map<String, Any>
    ) {
        // An empty category falls back to the default category; otherwise the given category is
        // used. Params are passed in both branches.
        if (category.isEmpty()) {
            analytics.analyticsScreen.track(
                AnalyticsEvent.Action.withDefaultCategory(
                    action,
                    params = params
                )
            )
        } else {
            analytics.analyticsScreen.track(
                AnalyticsEvent.Action(
                    action,
                    category,
                    params = params
                )
            )
        }
    }
}
