/*
 * Records the picked date, together with the earliest trackable date, as a Success SelectedDate in
 * state. No other field changes, and the two dates are not compared.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import java.util.Date

internal class SelectDateReducer(
    private val date: Date,
    private val minTrackingDate: Date,
) : (State) -> State {

    override operator fun invoke(setState: State): State {
        val currentState = setState
        return currentState.copy(
            selectedDate =
                Success(
                    SelectedDate(
                        date = date,
                        minTrackingDate = minTrackingDate,
                    ),
                ),
        )
    }
}
