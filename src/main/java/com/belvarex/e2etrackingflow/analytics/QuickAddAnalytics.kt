/*
 * Reports quick-add sheet actions to analytics under the quick_add screen name, each method
 * delegating to the shared top-level trackAction. Item tracked, updated and removed events and
 * close events carry no params. Meal-time and date changes send lowercased meal times and
 * year-month-day dates as new/previous pairs.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import java.util.Date

internal object QuickAddAnalytics {
    /**
     * Private, so only this object's methods tag events with this screen.
     */
    private val screenName = ScreenName(TrackingFlowAnalyticsConstants.QuickAdd.SCREEN_NAME)

    fun trackItemsTrackedAction(analytics: Analytics) {
        trackAction(analytics, screenName, ACTION_ITEM_TRACKED)
    }

    fun trackItemsUpdatedAction(analytics: Analytics) {
        trackAction(analytics, screenName, ACTION_ITEM_UPDATED)
    }

    /**
     * Takes previous before new, the same order as the picker's meal-time method. Meal times are
     * lowercased, so "Lunch" and "lunch" report alike.
     */
    fun trackChangeMealtimeAction(
        analytics: Analytics,
        previous: String,
        newMealtime: String,
    ) {
        trackAction(
            analytics,
            screenName,
            ACTION_CHANGE_MEALTIME,
            mapOf(
                PROP_NEW_MEALTIME to newMealtime.lowercase(),
                PROP_PREVIOUS_MEALTIME to previous.lowercase(),
            ),
        )
    }

    fun trackChangeDateAction(
        analytics: Analytics,
        newDate: Date,
        previousDate: Date,
    ) {
        trackAction(
            analytics,
            screenName,
            ACTION_CHANGE_DATE,
            mapOf(
                PROP_NEW_DATE to TrackingFlowAnalyticsConstants.SIMPLE_DATE_FORMAT.format(newDate),
                PROP_PREVIOUS_DATE to TrackingFlowAnalyticsConstants.SIMPLE_DATE_FORMAT.format(previousDate),
            ),
        )
    }

    fun trackItemRemovedAction(analytics: Analytics) {
        trackAction(analytics, screenName, ACTION_ITEM_REMOVED)
    }

    fun trackBottomSheetDismissAction(analytics: Analytics) {
        trackAction(analytics, screenName, ACTION_CLOSE)
    }

    /**
     * The change action names and property keys match those in MealTimePickerAnalytics, so the two
     * sheets' change events differ only in the screen name attached through forScreen.
     */
    private const val ACTION_CHANGE_MEALTIME = "mealtime_changed"
    private const val ACTION_CHANGE_DATE = "date_changed"
    private const val ACTION_ITEM_TRACKED = "tracking_trackeditem"
    private const val ACTION_ITEM_UPDATED = "tracking_updateitem"
    private const val ACTION_ITEM_REMOVED = "food_item_removed"
    private const val ACTION_CLOSE = "close"
    private const val PROP_NEW_MEALTIME = "changing_to_mealtime"
    private const val PROP_PREVIOUS_MEALTIME = "previous_mealtime"
    private const val PROP_PREVIOUS_DATE = "previous_date"
    private const val PROP_NEW_DATE = "changing_to_date"
}
