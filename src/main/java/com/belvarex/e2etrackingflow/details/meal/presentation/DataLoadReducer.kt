/*
 * Reducer that stores the async data-load result, loading and failure included, as the state's
 * load.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async

/**
 * data load reducer
 *
 */
object DataLoadReducer : (State, Async<DataLoad>) -> State {
  override fun invoke(state: State, payload: Async<DataLoad>): State =
    state.copy(load = payload)
}
