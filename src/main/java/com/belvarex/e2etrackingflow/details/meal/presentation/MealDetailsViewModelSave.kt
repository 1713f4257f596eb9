/*
 * Reducer that copies the progress of a save request into the edit field and keeps the error of a
 * failure.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

object MealDetailsViewModelSave : (State, Async<MealItemDetails>) -> State {
    /**
     * Success and Uninitialized both fall to the else branch and reset edit to Uninitialized, so a
     * finished save leaves edit cleared rather than successful.
     */
    override fun invoke(currentState: State, state: Async<MealItemDetails>) =
        when (state) {
            is Fail -> currentState.copy(
                edit = Fail(state.error)
            )
            is Loading -> currentState.copy(
                edit = Loading()
            )
            else -> currentState.copy(
                edit = Uninitialized
            )
        }
}
