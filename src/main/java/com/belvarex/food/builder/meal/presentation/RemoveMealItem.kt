/*
 * Models removing one MealItem in two steps: a confirmation request with optional display text,
 * then the confirmed removal; both steps expose the item.
 */
package com.belvarex.food.builder.meal.presentation

import com.belvarex.food.meals.model.MealItem

sealed class RemoveMealItem(val item: MealItem) {
    class RemoveMealItemConfirmation(val displayText: String?,
                                     mealItem: MealItem) : RemoveMealItem(mealItem)

    class MealItemRemovalConfirmed(mealItem: MealItem) : RemoveMealItem(mealItem)

}
