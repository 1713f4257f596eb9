/*
 * Each constant pairs a food tracking UI action with the string logged for it. Callers send value
 * rather than the constant name, as FoodTrackingAnalytics does with CREATE_RECIPE.
 */
package com.belvarex.food.tracking

/**
 * Contract of Food action events to send to [com.belvarex.analytics.Analytics].
 *
 * @property value of contract to be sent to the Analytics.
 */
enum class FoodTrackingAction(val value: String) {
    MEAL_LOG_SEARCH("meal_log_food_search"),
    SEARCH_BACK("back"),
    TAP_SEARCH("search"),
    TAP_RECENTS_ITEM("recent_item"),
    TAP_RECENTS_FILTER("recents_filter"),
    TAP_RECENTS_TRACKER("recent_tracked"),
    TAP_RECNTS_TAB("recents_tab"),
    TAP_LISTS_TAB("lists_tab"),
    SEARCH_CANCELED("cancel"),
    CREATE_FOOD("create_food"),
    CREATE_MEAL("create_meal"),
    CREATE_RECIPE("create_recipe"),
    CLOSE_FILTER_DIALOG("close"),
    CLEAR_FILTERS("clear_filter"),
    MEAL_TIME_FILTER("meal_time"),
    APPLY_FILTER_BUTTON("apply_filter"),
    SAVED_LISTS("saved_list"),
    MY_FOODS_LIST("my_foods_list"),
    SCANNED_FOODS_LISTS("scanned_foods_list"),
    YOUR_ZPF_LISTS("zpf_list"),
    RESTAURANTS_LISTS("restaurants_list"),
    /**
     * The logged value differs from the constant name here, so searching logs for the name will
     * not find these events.
     */
    TAP_TRACK_ALL("track_food_groupings"),
    FOOD_GROUPINGS_SHOWN("show_food_grouping"),
}
