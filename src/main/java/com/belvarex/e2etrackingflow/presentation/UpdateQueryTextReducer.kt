/*
 * Copies the query text from the given action into the state; the action must be
 * Action.UpdateQueryText.
 */
package com.belvarex.e2etrackingflow.presentation

internal class UpdateQueryTextReducer(private val action: Action) : (State) -> State {
    override fun invoke(state: State): State =
        state.copy(queryText = (action as Action.UpdateQueryText).queryText)
}
