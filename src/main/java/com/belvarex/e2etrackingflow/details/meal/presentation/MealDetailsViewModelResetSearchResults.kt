/*
 * Reducer that clears search results to Uninitialized and resets paging to page 0 with limit 20.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Uninitialized

val resetSearchResults: (State) -> State = { setState: State ->
    setState.copy(
        searchResults = Uninitialized,
        popularIngredientsPage = 0,
        pageLimit = 20L,
    )
}
