/*
 * Holds a chosen date and a minimum tracking date, and stores both together as a Success
 * SelectedDate in selectedDate, without comparing them.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success
import java.util.Date

internal class HandleSelectDateUpdate(
    private val date: Date,
    private val minTrackingDate: Date
) : Function1<State, State> {
    override fun invoke(setState: State): State {
        val async = Success(SelectedDate(date, minTrackingDate))
        return setState.copy(selectedDate = async)
    }
}
