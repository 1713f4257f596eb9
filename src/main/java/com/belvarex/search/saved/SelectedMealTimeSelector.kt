/*
 * Selector that returns the state's selected meal time, letting callers pass the read as a (State)
 * -> SelectedMealTime function.
 */
package com.belvarex.search.saved

import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.search.saved.presentation.State

internal object SelectedMealTimeSelector : (State) -> SelectedMealTime {
    override fun invoke(state: State): SelectedMealTime {
        return state.selectedMealTime
    }
}
