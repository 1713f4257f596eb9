/*
 * Reads the load field from the given screen State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object LoadSelector {
    fun get(state: State) = state.load
}
