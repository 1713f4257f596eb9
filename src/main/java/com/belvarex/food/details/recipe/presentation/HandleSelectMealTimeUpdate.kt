/*
 * Takes the time of day from a SelectMealTime action and stores it in selectedMealTime as an
 * immediately successful SelectedMealTime.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success

internal class HandleSelectMealTimeUpdate(
    private val action: Action.SelectMealTime
) : Function1<State, State> {
    override fun invoke(setState: State): State {
        val async = Success(SelectedMealTime(action.timeOfDay))
        return setState.copy(selectedMealTime = async)
    }
}
