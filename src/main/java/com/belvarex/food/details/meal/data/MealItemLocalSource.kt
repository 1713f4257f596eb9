/*
 * Handles a meal item removal locally by dropping cached data instead of editing it.
 */
package com.belvarex.food.details.meal.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem

class MealItemLocalSource(private val modelManagerTracking: ModelManagerTracking,
                          private val modelManagerFoods: ModelManagerFoods)
    : MealItemSource {

    override suspend fun removeMealItem(meal: Meal, mealItem: MealItem, entryId: String?) {
        // Drops all tracking data, then the cached meal version under MEMBERMEAL, whatever the
        // meal's own source type.
        modelManagerTracking.invalidateAll()
        modelManagerFoods.invalidate(meal.id, meal.versionId, FoodSourceType.MEMBERMEAL)
    }
}
