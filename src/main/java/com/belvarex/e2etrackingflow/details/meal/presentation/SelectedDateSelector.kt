/*
 * Reads the selected date from the given screen State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object SelectedDateSelector {
    fun get(state: State) = state.selectedDate
}
