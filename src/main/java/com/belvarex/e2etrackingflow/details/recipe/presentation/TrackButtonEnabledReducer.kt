/*
 * Enables tracking unless serving is 0f or tracked is Loading; for example, serving 1.5f with
 * tracked Success gives true.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Loading

internal class TrackButtonEnabledReducer(
    private val serving: Float?
) : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(
            trackButtonEnabled = (serving != 0f) && (state.tracked !is Loading)
        )
    }
}
