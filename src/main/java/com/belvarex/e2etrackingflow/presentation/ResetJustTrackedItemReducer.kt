/*
 * Sets the just-tracked item back to Uninitialized and sets isScannedFoodItem to false.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Uninitialized

internal object ResetJustTrackedItemReducer : (State) -> State {
    override fun invoke(state: State): State =
        state.copy(isScannedFoodItem = false, justTrackedItem = Uninitialized)
}
