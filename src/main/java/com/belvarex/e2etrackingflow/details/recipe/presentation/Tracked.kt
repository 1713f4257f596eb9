/*
 * Private fields record a tracked recipe: points, date, resource id and update flag, plus a
 * nullable name, servings text and time of day.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

data class Tracked(
    private val recipeItem: Recipe,
    private val name: String?,
    private val points: Int,
    private val servingsText: String?,
    private val trackedDate: Date,
    private val timeOfDay: TimeOfDay?,
    private val trackedStringRes: Int,
    private val isUpdated: Boolean
)
