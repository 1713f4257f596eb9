/*
 * Selector function object that returns the tracking State's searchResultsError flag as stored.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

private object SearchResultsErrorGetter : (State) -> Boolean {
    override fun invoke(state: State): Boolean {
        return state.searchResultsError
    }
}
