/*
 * Reducer that stores the chosen date together with the minimum tracking date as a Success
 * selectedDate.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import java.util.Date

internal class MealDetailsViewModelSelectDate(
    private val date: Date,
    private val minTrackingDate: Date
) : (State) -> State {
    override fun invoke(currentState: State) = currentState.copy(
        selectedDate = Success(SelectedDate(date, minTrackingDate))
    )
}
