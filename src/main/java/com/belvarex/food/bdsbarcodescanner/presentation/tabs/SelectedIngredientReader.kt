/*
 * Selector that reads ingredientLoad from the recipe details State, returning it as a
 * star-projected Async regardless of payload type.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.recipe.presentation.State as RecipeState

internal data object SelectedIngredientReader : (RecipeState) -> Async<*> {
    override fun invoke(state: RecipeState): Async<*> = state.ingredientLoad
}
