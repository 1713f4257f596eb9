/*
 * Selector that reads the isLoading field of a recipe details state and returns it typed as Any?.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

internal object RecipePointsEstimatorIsLoading : (State) -> Any? {
    override fun invoke(recipeDetailsState: State): Any? {
        return recipeDetailsState.isLoading
    }
}
