/*
 * No-argument callback that dispatches the LoadMorePopularIngredients action to the recipe details
 * view model; it carries no query or paging data of its own.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class RecipePointsEstimatorLoadMorePopularIngredients(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        recipeDetailsViewModel.dispatch(
            Action.LoadMorePopularIngredients,
        )
    }
}
