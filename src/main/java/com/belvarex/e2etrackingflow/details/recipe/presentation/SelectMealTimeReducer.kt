/*
 * Stores the time of day from a SelectMealTime action as the selected meal time, wrapped in
 * Success.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class SelectMealTimeReducer(
    private val action: Action.SelectMealTime,
) : (State) -> State {

    override operator fun invoke(setState: State): State {
        val currentState = setState
        return currentState.copy(selectedMealTime = Success(SelectedMealTime(action.timeOfDay)))
    }
}
