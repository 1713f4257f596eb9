/*
 * Clears the event field to null and leaves every other field as it was.
 */
package com.belvarex.weight.weightjourney.presentation

internal object ResetWeightJourneyState : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(
            event = null
        )
    }
}
