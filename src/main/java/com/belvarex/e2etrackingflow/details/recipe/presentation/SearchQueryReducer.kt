/*
 * Stores the given query as the ingredient search query, unchanged and unvalidated.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

internal class SearchQueryReducer(
    private val query: String
) : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(ingredientSearchQuery = query)
    }
}
