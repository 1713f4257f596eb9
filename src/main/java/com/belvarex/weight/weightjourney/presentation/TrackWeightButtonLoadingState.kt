/*
 * Disables the track-weight button only when the async value is true; null or false leaves it
 * enabled.
 */
package com.belvarex.weight.weightjourney.presentation

import com.airbnb.mvrx.Async

internal object TrackWeightButtonLoadingState : (State, Async<Boolean>) -> State {
    override fun invoke(state: State, loadingState: Async<Boolean>): State {
        return state.copy(isTrackWeightButtonEnabled = loadingState.invoke() != true)
    }

}
