/*
 * Returns the state captured at construction and discards whatever state it is applied to.
 */
package com.belvarex.e2etrackingflow.presentation

internal class SaveCurrentStateReducer(val currentState: State) :
    Function1<State, State> {
    override fun invoke(state: State): State {
        return currentState
    }

}
