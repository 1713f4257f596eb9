/*
 * Immutable result of tracking a food: the food with its display name, points, servings text,
 * tracked date, optional time of day, a string resource id and whether an existing entry was
 * updated.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import java.util.Date

data class Tracked(
    val foodItem: Food,
    val name: String?,
    val points: Int,
    val servingsText: String?,
    val trackedDate: Date,
    val timeOfDay: TimeOfDay?,
    val trackedStringRes: Int,
    val isUpdated: Boolean
)
