/*
 * Stores the given query in the state and sets onSearchQueryChanged to true.
 */
package com.belvarex.food.myfood.presentation

internal class SearchQueryReducer(private val searchQuery: String) : (State) -> State {
    override fun invoke(state: State): State = state.copy(
        onSearchQueryChanged = true,
        searchQuery = searchQuery
    )

}
