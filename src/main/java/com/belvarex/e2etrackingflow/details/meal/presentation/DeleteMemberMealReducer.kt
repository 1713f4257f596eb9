/*
 * Reducer that records the async outcome of deleting a member meal, leaving every other state
 * field unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async

/**
 * Delete member meal reducer
 *
 */
object DeleteMemberMealReducer : (State, Async<Unit>) -> State {
  override fun invoke(state: State, payload: Async<Unit>): State =
    state.copy(deletedMemberMeal = payload)
}
