/*
 * Resets removedItem to Uninitialized, undoing what RemoveTrackedItemMyDayReducer stores.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Uninitialized

internal object ResetRemovedTrackedItemReducer : (State) -> State {
    override fun invoke(state: State): State = state.copy(removedItem = Uninitialized)
}
