/*
 * Reads the selectedMealTimeNew field from the given screen State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object SelectedMealTimeSelector {
    fun get(state: State) = state.selectedMealTimeNew
}
