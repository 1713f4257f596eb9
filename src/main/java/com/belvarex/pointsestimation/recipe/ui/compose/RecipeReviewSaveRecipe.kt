/*
 * Delegates saving to the view model's suspending saveRecipe call, adding nothing else.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

private suspend fun saveRecipeFrom(viewModel: RecipePointsEstimatorViewModel) {
    viewModel.saveRecipe()
}
