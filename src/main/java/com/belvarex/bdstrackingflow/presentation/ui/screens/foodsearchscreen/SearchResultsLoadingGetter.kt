/*
 * Selector function object that returns the tracking State's searchResultsLoading flag directly,
 * without deriving it from any Async.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

private object SearchResultsLoadingGetter : (State) -> Boolean {
    override fun invoke(state: State): Boolean {
        return state.searchResultsLoading
    }
}
