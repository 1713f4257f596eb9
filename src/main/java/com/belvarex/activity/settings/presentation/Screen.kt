/*
 * Closed set of settings screens, each tied to a fixed string name.
 */
package com.belvarex.activity.settings.presentation

sealed class Screen(val screenName: String) {
    data object ActivitySettings : Screen("activitySettings")
    data object WeeklyActivityData : Screen("weeklyActivityData")
    data object UpdateGoalType : Screen("updateGoalType")
}
