/*
 * Removes a meal item by calling the network source first, then the local one.
 */
package com.belvarex.food.details.meal.data

import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem

class MealItemRepository(private val localSource: MealItemSource,
                         private val networkSource: MealItemSource
)

    : MealItemDataRepository {

    override suspend fun removeMealItem(meal: Meal, mealItem: MealItem, entryId: String?) {
        networkSource.removeMealItem(meal, mealItem, entryId)

        // Runs only if the network call returns without throwing, so caches stay as they were when
        // the server delete fails.
        localSource.removeMealItem(meal, mealItem, entryId)
    }
}
