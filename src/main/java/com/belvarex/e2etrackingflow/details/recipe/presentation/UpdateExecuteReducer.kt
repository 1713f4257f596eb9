/*
 * Stores the update request's Async result in tracked. Unlike TrackExecuteReducer, it keeps load.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async

internal object UpdateExecuteReducer : Function2<State, Async<Tracked>, State> {
  override fun invoke(execute: State, it: Async<Tracked>): State =
    execute.copy(tracked = it)
}
