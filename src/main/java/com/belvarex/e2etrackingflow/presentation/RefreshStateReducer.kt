/*
 * Replaces the whole state with the one given at construction and ignores the incoming state.
 */
package com.belvarex.e2etrackingflow.presentation

internal class RefreshStateReducer(val newState: State) : Function1<State, State> {
    override fun invoke(state: State): State {
        return newState
    }
}
