package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

/**
 * Dropping load to Uninitialized means the recipe data must be loaded again before the details are
 * shown.
 */
internal object TrackExecuteReducer : Function2<State, Async<Tracked>, State> {

  // Tracking clears the loaded recipe data and stores the tracking result.
  override fun invoke(execute: State, it: Async<Tracked>): State =
    execute.copy(load = Uninitialized, tracked = it)
}
