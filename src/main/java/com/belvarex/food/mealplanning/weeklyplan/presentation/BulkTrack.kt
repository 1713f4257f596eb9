/*
 * Pairs a date string with the daily plan to be tracked.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation

import com.belvarex.food.mealplanning.data.model.DailyPlan

data class BulkTrack(
    val date: String,
    val dailyPlan: DailyPlan
)
