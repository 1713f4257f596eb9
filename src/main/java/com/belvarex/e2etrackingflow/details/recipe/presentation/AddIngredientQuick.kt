/*
 * Forwards a tapped food item to the recipe view model as a quick-add ingredient action, through a
 * plain callback.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

class AddIngredientQuick(private val viewModel: RecipeDetailsViewModel) :
    (FoodItemUiModel) -> Unit {
    override fun invoke(it: FoodItemUiModel) {
        viewModel.dispatch(Action.AddIngredientQuick(it))
    }
}
