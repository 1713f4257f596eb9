package com.belvarex.food.mealplanning

import com.belvarex.analytics.ScreenName

/**
 * The meal planning screens that MealPlanningAnalytics reports its actions under; each screen's
 * name is its constant in lower case.
 */
enum class MealPlanningAnalyticsScreenName(val screenName: ScreenName) {
    WEEKLY_PLAN(ScreenName("weekly_plan")),
    ABOUT_YOUR_WEEK(ScreenName("about_your_week")),
    ADD_TO_PLAN(ScreenName("add_to_plan")),
    BULK_TRACKING(ScreenName("bulk_tracking")),
    EDIT_PLAN(ScreenName("edit_plan")),
    MEAL_PLAN_DETAIL(ScreenName("meal_plan_detail")),
    SEARCH_ADD_TO_PLAN(ScreenName("search_add_to_plan")),
    SEARCH_ADD_TO_PLAN_ERROR(ScreenName("search_add_to_plan_error")),
    SEARCH_RESULTS_ADD_TO_PLAN(ScreenName("search_results_add_to_plan")),
    SEE_ALL_MEAL_PLANS(ScreenName("see_all_meal_plans")),
}
