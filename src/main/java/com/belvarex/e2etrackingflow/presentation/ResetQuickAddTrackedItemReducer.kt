/*
 * Sets isQuickAddItemTracked back to false.
 */
package com.belvarex.e2etrackingflow.presentation

internal object ResetQuickAddTrackedItemReducer : (State) -> State {
    override fun invoke(state: State): State =
        state.copy(isQuickAddItemTracked = false)
}
