/*
 * Replaces the current state wholesale with a previously restored state.
 */
package com.belvarex.e2etrackingflow.presentation

internal class SetRestoredStateReducer(private val restoredState: State) : (State) -> State {
    override fun invoke(state: State): State {
        return restoredState
    }
}
