/*
 * Wraps a time-of-day button's id in a data class compared by value.
 */
package com.belvarex.food.details.meal.presentation

data class SelectedMealTime(val timeOfDayButtonId: Int)
