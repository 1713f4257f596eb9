/*
 * Groups a tracked recipe with its name, points, servings text, date, optional time of day, a
 * resource Int and an updated flag.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.recipes.model.Recipe
import java.util.Date

data class Tracked(
    val recipeItem: Recipe,
    val name: String?,
    val points: Int,
    val servingsText: String?,
    val trackedDate: Date,
    val timeOfDay: TimeOfDay?,
    val trackedStringRes: Int,
    val isUpdated: Boolean,
)
