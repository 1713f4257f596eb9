/*
 * Sets the event to the BMI screen event and keeps all other fields.
 */
package com.belvarex.weight.weightjourney.presentation

internal object ShowBmiScreenState : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(event = State.Event.ShowBMIScreen)

    }
}
