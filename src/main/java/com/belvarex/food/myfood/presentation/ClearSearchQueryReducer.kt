/*
 * Returns a copy of the state with its search query emptied.
 */
package com.belvarex.food.myfood.presentation

internal object ClearSearchQueryReducer : (State) -> State {
    override fun invoke(state: State): State = state.copy(searchQuery = "")
}
