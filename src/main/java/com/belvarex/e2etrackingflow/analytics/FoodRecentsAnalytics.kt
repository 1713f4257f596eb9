/*
 * Sends Recents screen actions through trackAction under one fixed screen name. Callers pass the
 * Analytics instance on every call, because the object stores nothing but the screen name.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName

/**
 * Analytics events for the Recents screen.
 */
object FoodRecentsAnalytics {

    private val screenName = ScreenName(TrackingFlowAnalyticsConstants.Recents.SCREEN_NAME)

    /**
     * The id and type are sent exactly as given, with no mapping or empty-string fallback.
     */
    fun trackOnFoodItemTapped(analytics: Analytics, id: String, type: String) {
        analytics.trackAction(screenName, "tap_food_item",
                mapOf("type" to type, "id" to id)
        )
    }

    /**
     * isSwipe false sends the "immediate" action and true sends the "swipe" action. The recipe and
     * meal variants below follow the same pattern with their own action names.
     */
    fun trackFoodPlusIconTappedOrSwipedRightToTrack(analytics: Analytics, isSwipe: Boolean) {
        if (!isSwipe)
            analytics.trackAction(screenName, "tracking_immediate_trackedfood")
        else
            analytics.trackAction(screenName, "tracking_swipe_trackedfood")
    }

    fun trackRecipePlusIconTappedOrSwipedRightToTrack(analytics: Analytics, isSwipe: Boolean) {
        if (!isSwipe)
            analytics.trackAction(screenName, "tracking_immediate_trackedrecipe")
        else
            analytics.trackAction(screenName, "tracking_swipe_trackedrecipe")
    }

    fun trackMealPlusIconTappedOrSwipedRightToTrack(analytics: Analytics, isSwipe: Boolean) {
        if (!isSwipe)
            analytics.trackAction(screenName, "tracking_immediate_trackedmeal")
        else
            analytics.trackAction(screenName, "tracking_swipe_trackedmeal")
    }

    fun trackBarcodeScannerTapped(analytics: Analytics) {
        analytics.trackAction(screenName, "nav_barcode")
    }

}
