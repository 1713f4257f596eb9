/*
 * Sends the same-as-yesterday sheet's item-removed and close actions, neither with params, through
 * the shared trackAction under that sheet's screen name.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName

internal object SameAsYesterdayAnalytics {
    val screenName = ScreenName(TrackingFlowAnalyticsConstants.SameAsYesterday.SCREEN_NAME)

    fun trackSwipedLeftToRemoveAction(analytics: Analytics) {
        trackAction(analytics, screenName, ACTION_ITEM_REMOVED)
    }

    fun trackBottomSheetDismissAction(analytics: Analytics) {
        trackAction(analytics, screenName, ACTION_CLOSE)
    }

    /**
     * Differs from the "food_item_removed" string QuickAddAnalytics sends for its removal action.
     */
    private const val ACTION_ITEM_REMOVED = "food_removed"
    private const val ACTION_CLOSE = "close"
}
