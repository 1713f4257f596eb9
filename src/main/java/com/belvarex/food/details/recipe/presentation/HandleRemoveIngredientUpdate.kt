/*
 * Sets removedIngredient to the given Async as it is, so a later Loading or Fail replaces any
 * earlier success.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleRemoveIngredientUpdate :
    Function2<State, Async<RemovedIngredient>, State> {
    override fun invoke(state: State, async: Async<RemovedIngredient>): State {
        return state.copy(removedIngredient = async)
    }
}
