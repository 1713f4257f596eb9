/*
 * Returns a copy whose profile data is set to its own current value, so every field stays
 * unchanged.
 */
package com.belvarex.weight.weightjourney.presentation

internal object KeepWeightProfileDataState : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(weightProfileData = state.weightProfileData)
    }
}
