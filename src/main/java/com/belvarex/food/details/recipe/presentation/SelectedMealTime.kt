/*
 * Wraps a single TimeOfDay so it travels as one value.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.common.model.TimeOfDay

data class SelectedMealTime(val timeOfDay: TimeOfDay)
