/*
 * String callback that wraps the query in a LoadMoreIngredients action and dispatches it to the
 * recipe details view model; the query text is forwarded unchanged, with no trimming or empty
 * check.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class RecipePointsEstimatorLoadMoreIngredients(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        recipeDetailsViewModel.dispatch(
            Action.LoadMoreIngredients(
                query = query,
            ),
        )
    }
}
