/*
 * Forwards removal of one item from a meal to the data repository, suspending until that call
 * returns. The entry id may be null.
 */
package com.belvarex.food.details.meal.domain

import com.belvarex.food.details.meal.data.MealItemDataRepository
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem

class MealItemUseCase(
    private val mealItemRepository: MealItemDataRepository
) {

    suspend fun removeMealItem(meal: Meal, mealItem: MealItem, entryId: String?) {
        mealItemRepository.removeMealItem(meal, mealItem, entryId)
    }
}
