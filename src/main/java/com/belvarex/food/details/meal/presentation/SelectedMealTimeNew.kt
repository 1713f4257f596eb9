/*
 * Holds a selected TimeOfDay in a data class compared by value.
 */
package com.belvarex.food.details.meal.presentation

import com.belvarex.food.common.model.TimeOfDay

data class SelectedMealTimeNew(val timeOfDay: TimeOfDay)
