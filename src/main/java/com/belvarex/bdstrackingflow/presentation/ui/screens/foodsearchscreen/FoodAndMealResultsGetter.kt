/*
 * Selector function object that returns the tracking State's foodAndMealResults Async, or null
 * when the state holds none.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.presentation.State

private object FoodAndMealResultsGetter : (State) -> Async<*>? {
    override fun invoke(state: State): Async<*>? {
        return state.foodAndMealResults
    }
}
