/*
 * Sends action events under the fixed category "connect_category". Callers that implement
 * HasAnalytics use the extension, which tracks on their own analytics screen. The deprecated
 * overloads take an Analytics instance and track on a ScreenName built with no arguments, with or
 * without extra parameters.
 */
package com.belvarex.community.post.presentation.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.analytics.forScreen

object PostAnalytics {
    internal fun HasAnalytics.trackAction(action: String) {
        analyticsScreen.track(AnalyticsEvent.Action(name = action, category = "connect_category"))
    }

    @Deprecated("Use the HasAnalytics extension")
    fun trackAction(analytics: Analytics, action: String) {
        // The screen is a fresh ScreenName() on each call, not the caller's screen.
        analytics.forScreen(ScreenName()).track(
            AnalyticsEvent.Action(
                name = action,
                category = "connect_category"
            )
        )
    }

    @Deprecated("Use the HasAnalytics extension")
    fun trackAction(analytics: Analytics, action: String, params: Map<String, Any>) {
        analytics.forScreen(ScreenName()).track(
            AnalyticsEvent.Action(
                name = action,
                category = "connect_category",
                params = params
            )
        )
    }
}
