/*
 * Copies the grocery-list add result into addedToGroceryList unchanged, so every Async phase,
 * failure included, replaces the previous value.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object HandleAddToGroceryListUpdate :
    Function2<State, Async<AddedToGroceryList>, State> {
    override fun invoke(state: State, async: Async<AddedToGroceryList>): State {
        return state.copy(addedToGroceryList = async)
    }
}
