/*
 * Retry callback that dispatches GetPopularIngredients again, the same action
 * RecipePointsEstimatorLoadPopularIngredients sends, so a retry repeats the initial
 * popular-ingredients request.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class RecipePointsEstimatorRetryPopularIngredients(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        recipeDetailsViewModel.dispatch(
            Action.GetPopularIngredients,
        )
    }
}
