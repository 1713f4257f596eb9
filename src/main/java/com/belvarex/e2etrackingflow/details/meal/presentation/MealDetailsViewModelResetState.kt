/*
 * Reducer that drops the current state and returns a default State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object MealDetailsViewModelResetState : (State) -> State {
    override fun invoke(currentState: State) = State()
}
