/*
 * Stores the add-ingredient Async in addedIngredient exactly as given, whether it is loading,
 * succeeded or failed.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleAddIngredientUpdate :
    Function2<State, Async<AddedIngredient>, State> {
    override fun invoke(state: State, async: Async<AddedIngredient>): State {
        return state.copy(addedIngredient = async)
    }
}
