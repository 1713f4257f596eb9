/*
 * Screen state for a Mavericks view model: the plan count, async load and search results, and
 * flags for the snackbar, loading and error.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

data class      State(
        val planCount: Int = 0,
        val load: Async<Load> = Uninitialized,
        val showSnackbar: Boolean = false,
        val search: Async<Search> = Uninitialized,
        val loading: Boolean = false,
        val isError: Boolean = false
) : MavericksState {
    /**
     * True only when the search has succeeded with no results. Pending, failed or uninitialized
     * searches give false.
     */
    val emptySearch: Boolean
        get() = search is Success && search.invoke().searchResult.isEmpty()
}
