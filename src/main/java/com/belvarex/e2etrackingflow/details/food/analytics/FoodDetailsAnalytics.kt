/*
 * Reports user actions on the food details screen to the analytics service, and every event is
 * sent under the same screen name. Each public method picks a fixed action name and may build a
 * map of parameters. It then passes both to the private track helper, which removes null-valued
 * entries before calling trackAction. Dates are formatted as yyyy-MM-dd strings through one shared
 * formatter, so each instance carries that mutable state. No method depends on an earlier call, so
 * they can be called in any order.
 */
package com.belvarex.e2etrackingflow.details.food.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.e2etrackingflow.analytics.trackAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class FoodDetailsAnalytics(private val analytics: Analytics) {

    private val screenName = ScreenName(TrackingFlowAnalyticsConstants.FoodDetails.SCREEN_NAME)
    /**
     * Uses Latin digits and the device time zone, so the same instant can log as different days;
     * SimpleDateFormat is not thread-safe, so calls on this instance must not overlap across
     * threads.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun trackPortionSizeChangedAction() {
        track("portion_changed")
    }

    fun trackSavedIconClickedAction(foodId: String, foodSourceType: String, isSaved: Boolean) {
        val params = mapOf(
            "id" to foodId,
            "type" to foodSourceType
        )
        // The isSaved flag only chooses the action name, food_saved when true and food_unsaved
        // when false; the id and type params are the same either way.
        track(
            action = if (isSaved) "food_saved" else "food_unsaved",
            params = params
        )
    }

    fun trackFoodTrackedAction(foodId: String, foodSourceType: String, timeOfDay: String) {
        val params = mapOf(
            "tracking_foodid" to foodId,
            "tracking_typeofitem" to foodSourceType,
            "tracking_timeofday" to timeOfDay
        )
        track(
            action = "tracking_trackedfood",
            params = params
        )
    }

    fun trackFoodUpdateAction(
        foodId: String,
        foodSourceType: String,
        timeOfDay: String,
        isMealtimeChanged: Boolean,
        isPortionChanged: Boolean
    ) {
        // The two altered flags are non-null Booleans, so the null filter in track never drops
        // them and both are always sent.
        val params = mapOf(
            "tracking_foodid" to foodId,
            "tracking_typeofitem" to foodSourceType,
            "tracking_timeofday" to timeOfDay,
            "tracking_timeofdayaltered" to isMealtimeChanged,
            "tracking_portionaltered" to isPortionChanged
        )
        track(
            action = "tracking_updatedfood",
            params = params
        )
    }

    fun trackFoodRemoveAction() {
        track("food_item_removed")
    }

    fun trackFoodDeleteAction(foodId: String, foodSourceType: String) {
        val params = mapOf(
            "id" to foodId,
            "type" to foodSourceType
        )
        track(
            action = "food_item_deleted",
            params = params
        )
    }

    fun trackSelectMealTimeAction(fromMealTime: String, toMealTime: String) {
        val params = mapOf(
            "previous_mealtime" to fromMealTime,
            "changing_to_mealtime" to toMealTime
        )
        track(
            action = "mealtime_changed",
            params = params
        )
    }

    fun trackSelectDateAction(fromDate: Date, toDate: Date) {
        // Only the calendar day survives formatting, so two different times on the same day log
        // identical previous and new date strings.
        val params = mapOf(
            "previous_date" to simpleDateFormat.format(fromDate),
            "changing_to_date" to simpleDateFormat.format(toDate)
        )
        track(
            action = "date_changed",
            params = params
        )
    }

    fun trackBottomSheetDismissAction() {
        track("close")
    }

    private fun track(action: String, params: Map<String, Any?> = mapOf()) {
        // mapNotNull keeps only entries with non-null values, so {id=a, x=null} becomes {id=a},
        // and the resulting map has non-null values.
        analytics.trackAction(screenName, action, params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
    }
}
