/*
 * Shared contract for the local and network meal item removal steps.
 */
package com.belvarex.food.details.meal.data

import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem

interface MealItemSource {
    suspend fun removeMealItem(meal: Meal, mealItem: MealItem, entryId: String?)
}
