/*
 * Turns a tap on a search result into an AddIngredientQuick action on the meal view model, passing
 * the chosen item unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class AddIngredientQuickFromSearch(
    private val viewModel: MealDetailsViewModel,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        viewModel.dispatch(Action.AddIngredientQuick(foodItemUiModel))
    }
}
