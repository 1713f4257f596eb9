/*
 * Holds the rebuilt meal items and whether any of them lacked nutrition or points.
 */
package com.belvarex.e2etrackingflow.details.meal.models

import com.belvarex.e2etrackingflow.data.models.MealItem

data class CreatedMealItems(
    val mealItems: List<MealItem>,
    val isMissingInfo: Boolean
)
