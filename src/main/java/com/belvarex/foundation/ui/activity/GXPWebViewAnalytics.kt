package com.belvarex.foundation.ui.activity

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.getAnalyticsScreen

/**
 * This class is responsible for tracking GXP Web view Actions.
 */
object GXPWebViewAnalytics {

    /**
     * Sends the action event on the analytics screen of the given owner. The category holds the
     * card label.
     */
    fun trackAction(analytics: HasAnalytics, action: String, category: String) {
        analytics.getAnalyticsScreen()
                .track(AnalyticsEvent.Action(name = action,
                        category = category))
    }
}
