/*
 * String callback that wraps the query in a SearchIngredients action and dispatches it to the
 * recipe details view model; no trimming or empty-query check happens here.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class RecipePointsEstimatorSearchIngredients(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        recipeDetailsViewModel.dispatch(
            Action.SearchIngredients(
                query = query,
            ),
        )
    }
}
