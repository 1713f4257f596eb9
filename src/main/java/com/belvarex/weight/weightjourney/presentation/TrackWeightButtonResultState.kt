/*
 * Enables the track-weight button unless the async result's value is true, so a null or false
 * value keeps it usable.
 */
package com.belvarex.weight.weightjourney.presentation

import com.airbnb.mvrx.Async

internal object TrackWeightButtonResultState : (State, Async<Boolean>) -> State {
    override fun invoke(state: State, loadingState: Async<Boolean>): State {
        return state.copy(isTrackWeightButtonEnabled = loadingState.invoke() != true)
    }

}
