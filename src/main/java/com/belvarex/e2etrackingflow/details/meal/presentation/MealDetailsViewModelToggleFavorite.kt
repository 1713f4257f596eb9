/*
 * Reducer that returns the current state unchanged for every Async<Unit> result, whatever its
 * status.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async

object MealDetailsViewModelToggleFavorite : (State, Async<Unit>) -> State {
    override fun invoke(currentState: State, it: Async<Unit>) = currentState
}
