/*
 * Enumerates meal-planning user actions, each paired with a fixed snake_case string in its action
 * property. The constants cover planning, day and meal-time selection, tracking, search,
 * filtering, errors, editing and moving items.
 */
package com.belvarex.food.mealplanning

/**
 * Read action rather than lowercasing the constant name, because some values differ from their
 * names: ITEM_ADDED_NOTIFICATION gives "item_added_notif" and SELECT_MEAL_TIME gives
 * "select_mealtime".
 */
enum class MealPlanningAnalyticsAction(val action: String) {
    ADD_TO_PLAN("add_to_plan"),
    ITEM_ADDED_NOTIFICATION("item_added_notif"),
    VIEW_PLAN_ADDED_NOTIFICATION("view_plan_added_notif"),
    BACK("back"),
    EDIT_PLAN("edit_plan"),
    SELECT_DAY("select_day"),
    START_PLANNING("start_planning"),
    VIEW_MORE("view_more"),
    START_NEW("start_new"),
    VIEW_ITEM("view_item"),
    ADD_MORE("add_more"),
    START_NEW_CONFIRM("start_new_confirm"),
    TRACK_ALL("track_all"),
    CONFIRM_TRACK_ALL("confirm_track_all"),
    NEXT_DAY("next_day"),
    PREVIOUS_DAY("previous_day"),
    SELECT_MEAL_TIME("select_mealtime"),
    DONE_TRACK_ALL("done_track_all"),
    EXIT_TRACK_ALL("exit_track_all"),
    ITEM_TRACKED_NOTIFICATION("item_tracked_notif"),
    EXIT_ADD_TO_PLAN("exit_add_to_plan"),
    SEARCH("search"),
    SEE_ALL_MEAL_PLAN("see_all_meal_plan"),
    CANCEL("cancel"),
    FILTER_SUGGESTED("filter_suggested"),
    FILTER_DISH_CATEGORY("filter_dish_category"),
    ERROR_NO_RESULTS("error_no_results"),
    ERROR_FAILURE("error_failure"),
    ERROR_RETRY("error_retry"),
    SEARCH_RESULTS("search_results"),
    EXIT_EDIT("exit_edit"),
    DELETE_ITEM("delete_item"),
    SAVE("save"),
    CONFIRM_EXIT("confirm_exit"),
    ADD_ALL_TO_PLAN("add_all_to_plan"),
    VIEW_DAYS("view_days"),
    VIEW_OVERVIEW("view_overview"),
    SELECT_DAY_ADD_ALL_TO_PLAN("select_day_add_all_to_plan"),
    EXIT("exit"),
    MOVE_ITEM_FROM("move_item_from"),
    MOVE_ITEM_TO("move_item_to")
}
