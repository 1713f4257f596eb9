/*
 * Feeds a chosen food item to the meal details view model, marking it selected and then requesting
 * a load built from its arguments.
 */
package com.belvarex.food.builder.meal

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.meal.presentation.Action
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsViewModel
import com.belvarex.e2etrackingflow.details.toArguments

private suspend fun loadSelectedFoodItem(
    foodItem: FoodItemUiModel?,
    viewModel: MealDetailsViewModel,
) {
    // A null item dispatches no actions.
    if (foodItem != null) {
        viewModel.dispatch(Action.UpdateSelectedMealItem(foodItem))
        viewModel.dispatch(Action.Load(foodItem.toArguments()))
    }
}
