/*
 * Selector function object that returns the tracking State's recentFoods, or null when the state
 * holds no LoadRecentFoods value.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.LoadRecentFoods
import com.belvarex.e2etrackingflow.presentation.State

private object RecentFoodsGetter : (State) -> LoadRecentFoods? {
    override fun invoke(state: State): LoadRecentFoods? {
        return state.recentFoods
    }
}
