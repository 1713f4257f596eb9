/*
 * Returns a copy of the state with its pending event cleared to null.
 */
package com.belvarex.e2etrackingflow.presentation

internal object ClearSideEffectReducer : (State) -> State {
    override fun invoke(state: State): State =
        state.copy(event = null)
}
