/*
 * Selector that returns the updateTimeOfDay value held in the tracking State, unchanged, as an
 * UpdateTimeOfDay.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay

internal data object TimeOfDayStateReader : (State) -> UpdateTimeOfDay {
    override fun invoke(state: State): UpdateTimeOfDay = state.updateTimeOfDay
}
