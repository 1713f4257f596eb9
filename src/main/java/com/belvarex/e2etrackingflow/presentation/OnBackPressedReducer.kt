/*
 * On back press, hides the food search content and sets the pending event to OnBackPressed.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.bdstrackingflow.presentation.Event

internal object OnBackPressedReducer : (State) -> State {
    override fun invoke(state: State): State =
        state.copy(isFoodSearchContentVisible = false, event = Event.OnBackPressed)
}
