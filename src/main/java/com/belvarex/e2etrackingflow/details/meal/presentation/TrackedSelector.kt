/*
 * Reads the tracked field from the given screen State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object TrackedSelector {
    fun get(state: State) = state.tracked
}
