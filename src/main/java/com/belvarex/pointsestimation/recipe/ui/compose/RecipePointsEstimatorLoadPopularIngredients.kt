/*
 * No-argument callback that dispatches GetPopularIngredients to the recipe details view model;
 * RecipePointsEstimatorRetryPopularIngredients sends this same action.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class RecipePointsEstimatorLoadPopularIngredients(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        recipeDetailsViewModel.dispatch(
            Action.GetPopularIngredients,
        )
    }
}
