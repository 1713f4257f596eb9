/*
 * Sends a CLICK ScreenBlockAction event for a content id and request id to the holder's analytics
 * screen.
 */
package com.belvarex.mole.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen

object ClickActionAnalytics {
  fun trackClickAnalytics(hasAnalytics: HasAnalytics?, contentId: String, requestId: String) {
    // Nothing is tracked when the holder or its analytics screen is null.
    hasAnalytics?.analyticsScreen?.track(
        AnalyticsEvent.ScreenBlockAction(
            AnalyticsEvent.ScreenBlockAction.BlockActionType.CLICK,
            contentId,
            requestId)
    )
  }
}
