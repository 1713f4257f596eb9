/*
 * Loaded weekly plan data: selected weekday, saved plan, item counts, total daily points and a
 * snackbar flag.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation

import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan

data class WeeklyPlanLoaded(
    val selectedWeekDay: WeekDay,
    val unsavedPlanItems: Int,
    val dailyPointsTotal: Int,
    val savedWeeklyPlan: WeeklyPlan,
    val totalSavedPlanItems: Int,
    val showSnackbar: Boolean
)
