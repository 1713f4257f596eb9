/*
 * Selector that reads the ingredients field of a recipe details state and returns it typed as
 * Any?.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.recipe.presentation.State

internal object RecipePointsEstimatorIngredients : (State) -> Any? {
    override fun invoke(recipeDetailsState: State): Any? {
        return recipeDetailsState.ingredients
    }
}
