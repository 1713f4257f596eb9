/*
 * Contract for removing one item from a meal, given an optional entry id.
 */
package com.belvarex.food.details.meal.data

import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem

interface MealItemDataRepository {
    suspend fun removeMealItem(meal: Meal, mealItem: MealItem, entryId: String?)
}
