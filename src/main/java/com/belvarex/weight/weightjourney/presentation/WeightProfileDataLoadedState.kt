/*
 * Stores the async profile result as given, so its Loading, Success and Fail states all reach the
 * view state.
 */
package com.belvarex.weight.weightjourney.presentation

import com.airbnb.mvrx.Async

internal object WeightProfileDataLoadedState : (State, Async<State.WeightProfileDataLoaded>) -> State {
    override fun invoke(state: State, result: Async<State.WeightProfileDataLoaded>): State {
        return state.copy(weightProfileData = result)

    }
}
