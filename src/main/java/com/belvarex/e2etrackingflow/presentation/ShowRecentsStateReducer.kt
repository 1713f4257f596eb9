/*
 * Switches back to recents by setting showRecents and resetting both result lists to
 * Uninitialized.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Uninitialized

internal class ShowRecentsStateReducer :
    Function1<State, State> {
    override fun invoke(state: State) =
        state.copy(
            foodAndMealResults = Uninitialized,
            recipeResults = Uninitialized,
            showRecents = true
        )
}
