/*
 * Records user actions on the saved screen as analytics events. Each public method hands a fixed
 * action string, or the tab's own action, to one private track helper. That helper sends it under
 * a single screen name built from the tracking-flow constants.
 */
package com.belvarex.saved

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.e2etrackingflow.analytics.trackAction

internal class E2ESavedAnalytics(private val analytics: Analytics) {

    private val screenName = ScreenName(TrackingFlowAnalyticsConstants.Saved.SCREEN_NAME)

    fun tapFoodItem() {
        track("tap_food_item")
    }

    fun tapFoodPlusIcon() {
        track("tracking_immediate_trackedfood")
    }

    fun tapRecipePlusIcon() {
        track("tracking_immediate_trackedrecipe")
    }

    fun tapMealPlusIcon() {
        track("tracking_immediate_trackedmeal")
    }

    fun searchStarted() {
        track("search")
    }

    fun searchResultsShown() {
        track("search_results")
    }

    fun noResultsShown() {
        track("search_empty")
    }

    /**
     * The action string comes from SavedTab, so POSTS sends saved_posts.
     */
    fun tabSelected(tab: SavedTab) {
        track(tab.analyticsAction)
    }

    private fun track(action: String) {
        analytics.trackAction(screenName, action)
    }
}
