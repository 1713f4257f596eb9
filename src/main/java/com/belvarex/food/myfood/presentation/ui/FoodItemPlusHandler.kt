/*
 * Implements the plus-button callback for a food item as a function object. It holds the food,
 * recipe and meal details view models and hands all three, with the tapped item, to clickedOnPlus.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.details.food.presentation.FoodDetailsViewModel
import com.belvarex.food.details.meal.presentation.MealDetailsViewModel
import com.belvarex.food.details.recipe.presentation.RecipeDetailsViewModel

internal class FoodItemPlusHandler(
    private val foodDetailsViewModel: FoodDetailsViewModel,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val mealDetailsViewModel: MealDetailsViewModel,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // All three view models are passed on every tap, whatever the item.
        clickedOnPlus(
            foodDetailsViewModel,
            recipeDetailsViewModel,
            mealDetailsViewModel,
            foodItemUiModel
        )
    }
}
