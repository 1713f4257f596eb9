/*
 * Callback that forwards scanned-item Arguments to the recipe details view model by wrapping them
 * in a LoadScannedItem action and dispatching it; the arguments are passed on unmodified.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.common.Arguments

internal class RecipePointsEstimatorLoadScannedItem(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
) : (Arguments) -> Unit {
    override fun invoke(arguments: Arguments) {
        recipeDetailsViewModel.dispatch(
            Action.LoadScannedItem(
                arguments = arguments,
            ),
        )
    }
}
