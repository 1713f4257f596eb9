/*
 * Reducer that wraps the action's time of day in a Success selectedMealTimeNew and leaves the
 * other fields unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success

internal class MealDetailsViewModelSelectMealTime(
    private val action: Action.SelectMealTimeTod
) : (State) -> State {
    override fun invoke(currentState: State) = currentState.copy(
        selectedMealTimeNew = Success(SelectedMealTimeNew(action.timeOfDay))
    )
}
