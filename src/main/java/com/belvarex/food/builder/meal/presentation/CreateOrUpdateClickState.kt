/*
 * Outcome of a create-or-update click; all defaults mean no error, no date and no meal.
 */
package com.belvarex.food.builder.meal.presentation

import com.belvarex.food.meals.model.Meal

data class CreateOrUpdateClickState(
    val isError: Boolean = false,
    val trackedDate: String? = null,
    val meal: Meal? = null,
    val isEditOrCustomize: Boolean = false
)
