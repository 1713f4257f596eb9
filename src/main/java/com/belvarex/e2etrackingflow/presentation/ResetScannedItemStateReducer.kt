/*
 * Clears only the scanned item and keeps every other field of the state.
 */
package com.belvarex.e2etrackingflow.presentation

internal class ResetScannedItemStateReducer :
    Function1<State, State> {
    override fun invoke(state: State) = state.copy(scannedItem = null)
}
