/*
 * Wraps a private weekday, visible outside only through equality and toString.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation

import com.belvarex.food.mealplanning.data.model.WeekDay

data class LaunchEditPlan(
    private val weekDay: WeekDay
)
