/*
 * Callback that clears ingredient search results by dispatching ResetSearchResults, then navigates
 * Back.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class RecipePointsEstimatorResetSearch(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val onNavigate: (nextDestination: RecipePointsEstimatorNavDestination, popUpTo: RecipePointsEstimatorNavDestination?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        recipeDetailsViewModel.dispatch(Action.ResetSearchResults)
        // Passes null as popUpTo, the value for which RecipePointsEstimatorPopUpTo adds no pop-up
        // option.
        onNavigate(RecipePointsEstimatorNavDestination.Back, null)
    }
}
