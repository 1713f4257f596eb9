/*
 * Callback object that hands a chosen ingredient straight to the recipe points view model's
 * addIngredient, so screens can take adding an ingredient as a plain function.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

internal class RecipePointsEstimatorAddIngredient(
    private val viewModel: RecipePointsEstimatorViewModel,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(ingredient: FoodItemUiModel) {
        viewModel.addIngredient(ingredient)
    }
}
