/*
 * Resets the ingredient load to Uninitialized and clears the selected ingredient, leaving all
 * other state fields unchanged.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Uninitialized

internal object ClearSelectedIngredientReducer : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(
            ingredientLoad = Uninitialized,
            selectedIngredient = null
        )
    }
}
