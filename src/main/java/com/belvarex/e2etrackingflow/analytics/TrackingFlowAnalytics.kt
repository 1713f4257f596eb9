/*
 * Sends a "close" action with no params for any sheet, taking its screen name as a plain string
 * and wrapping it in ScreenName itself.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName

internal object TrackingFlowAnalytics {
    fun trackOnSheetClosed(
        analytics: Analytics,
        screenName: String,
    ) {
        trackAction(
            analytics = analytics,
            screenName = ScreenName(screenName),
            action = "close"
        )
    }
}
