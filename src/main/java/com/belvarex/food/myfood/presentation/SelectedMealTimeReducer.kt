/*
 * Wraps the given time of day in a SelectedMealTime and stores it as the selected meal time.
 */
package com.belvarex.food.myfood.presentation

import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.food.common.model.TimeOfDay

internal class SelectedMealTimeReducer(
    private val timeOfDay: TimeOfDay
) : (State) -> State {

    override fun invoke(state: State): State = state.copy(selectedMealTime = SelectedMealTime(timeOfDay))
}
