package com.belvarex.food.tracking

/**
 * Contract of multi-tracking action events to send to [com.belvarex.analytics.Analytics].
 *
 * @property value of contract to be sent to the Analytics.
 */
enum class MultiTrackingAction(val value: String) {
    MULTI_TRACKING_ENABLED("multi_track_enable"),
    MULTI_TRACKING_CONFIRM("multi_track_confirm"),
    SELECT_MEAL_TIME("select_mealtime_multi_track"),
    TOMORROW_SELECTED("next_day"),
    YESTERDAY_SELECTED("previous_day"),
    EXIT_SELECT_MEAL_TIME("exit_select_mealtime"),
    MULTI_TRACKING_SNACKBAR("food_tracked_snackbar_appear"),
    SNACKBAR_VIEW_MEAL_TIME("food_tracked_snackbar_view_meal");
}
