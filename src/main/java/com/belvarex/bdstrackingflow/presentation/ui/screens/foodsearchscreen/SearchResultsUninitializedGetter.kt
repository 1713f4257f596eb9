/*
 * Selector function object that returns the tracking State's searchResultsUninitialized flag
 * exactly as stored in State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

private object SearchResultsUninitializedGetter : (State) -> Boolean {
    override fun invoke(state: State): Boolean {
        return state.searchResultsUninitialized
    }
}
