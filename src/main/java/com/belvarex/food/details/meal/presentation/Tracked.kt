/*
 * Immutable record of a tracked meal: its meal, optional name, points, tracked date, optional time
 * of day, a string resource id and an updated flag.
 */
package com.belvarex.food.details.meal.presentation

import androidx.annotation.StringRes
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.meals.model.Meal
import java.util.Date

data class Tracked(
    val mealItem: Meal,
    val name: String?,
    val points: Int,
    private val servingsText: String?,
    val trackedDate: Date,
    val timeOfDay: TimeOfDay?,
    @StringRes val trackedStringRes: Int,
    val isUpdated: Boolean
)
