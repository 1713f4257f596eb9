/*
 * Replaces the whole state with the state given at construction.
 */
package com.belvarex.e2etrackingflow.presentation

internal class ClearStateReducer(private val newState: State) : (State) -> State {
    override fun invoke(state: State): State {
        return newState
    }
}
