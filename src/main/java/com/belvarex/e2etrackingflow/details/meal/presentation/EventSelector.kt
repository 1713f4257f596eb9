/*
 * Reads the pending event from the given screen State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object EventSelector {
    fun get(state: State) = state.event
}
