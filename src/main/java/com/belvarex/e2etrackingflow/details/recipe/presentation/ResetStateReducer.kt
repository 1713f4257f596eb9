/*
 * Discards the incoming state and returns a fresh default State.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

internal object ResetStateReducer : (State) -> State {
    override fun invoke(setState: State) = State()
}
