/*
 * Wraps a single TimeOfDay value chosen as the meal time.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.food.common.model.TimeOfDay

data class SelectedMealTime(
    val timeOfDay: TimeOfDay
)
