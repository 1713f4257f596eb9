package com.belvarex.e2etrackingflow.details.meal.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.e2etrackingflow.analytics.TrackingFlowAnalyticsConstants
import com.belvarex.e2etrackingflow.analytics.getAnalyticsParams
import com.belvarex.e2etrackingflow.analytics.trackAction
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Meal detail specific analytics to be tracked
 */
class MealDetailsAnalytics(private val analytics: Analytics) {
    /**
     * All events from this class share the meal details screen name.
     */
    companion object {
        val screenName = ScreenName(TrackingFlowAnalyticsConstants.MealDetails.SCREEN_NAME)
    }

    /**
     * Format and parse use a fixed locale, so the numeric pattern with Latin digits keeps dates like
     * 2024-03-09 comparable across devices. SimpleDateFormat keeps mutable state, so this instance
     * should be used from one thread at a time.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Track toggling meal saved status
     */
    fun trackSavedIconClickedAction(foodId: String, foodSourceType: String, isSaved: Boolean) {
        // The same click handler reports both directions; isSaved is the state after the toggle.
        val action = if (isSaved) {
            "meal_saved"
        } else {
            "meal_unsaved"
        }
        track(
                action,
                mapOf("id" to foodId,
                        "type" to foodSourceType)
        )
    }

    /**
     * Track when food item is swiped to remove
     */
    fun trackFoodSwipedToRemoveAction() {
        track("food_removed")
    }

    /**
     * Track when add foods is clicked
     */
    fun trackAddFoodsClickedAction() {
        track("add_food")
    }

    /**
     * Track when a meal is tracked
     */
    fun trackMealTrackedAction(foodItem: FoodItemUiModel, timeOfDay: TimeOfDay?) {
        track(
                "tracking_trackedmeal",
                foodItem.getAnalyticsParams(timeOfDay)
        )
    }

    /**
     * Track when a meal is updated
     */
    fun trackMealUpdateAction(foodItem: FoodItemUiModel, timeOfDay: TimeOfDay?, isMealtimeChanged: Boolean) {
        track(
                "tracking_updatedmeal",
                foodItem.getAnalyticsParams(timeOfDay)
                        .plus(mapOf("tracking_timeofdayaltered" to isMealtimeChanged))
        )
    }

    /**
     * Track if meal item is being removed
     */
    fun trackMealRemoveAction() {
        track("food_item_removed")
    }

    /**
     * Track sharing a meal
     */
    fun trackShareMeal(mealId: String) {
        track(
                "share",
                mapOf("meal_id" to mealId)
        )
    }

    /**
     * Track a deleted meal
     */
    fun trackMealDeleteAction(foodId: String, foodSourceType: String) {
        track(
                "food_item_deleted",
                mapOf("id" to foodId,
                        "type" to foodSourceType)
        )
    }

    /**
     * Track when user changes the meal time
     */
    fun trackSelectMealTimeAction(fromMealTime: String, toMealTime: String) {
        track("mealtime_changed",
                mapOf(
                        "previous_mealtime" to fromMealTime,
                        "changing_to_mealtime" to toMealTime
                )
        )
    }

    /**
     * Track when user changes the date
     */
    fun trackSelectDateAction(fromDate: Date, toDate: Date) {
        // Both dates share one formatter, so only the calendar day is reported and times within
        // the same day look unchanged.
        val previousDate = simpleDateFormat.format(fromDate)
        val changingToDate = simpleDateFormat.format(toDate)
        track("date_changed",
                mapOf("previous_date" to previousDate,
                        "changing_to_date" to changingToDate))
    }

    /**
     * Track when the bottom sheet is dismissed
     */
    fun trackBottomSheetDismissAction() {
        track("close")
    }

    /**
     * Events without extra data send an empty map rather than null.
     */
    private fun track(action: String, params: Map<String, Any> = emptyMap()) {
        analytics.trackAction(screenName, action, params)
    }
}
