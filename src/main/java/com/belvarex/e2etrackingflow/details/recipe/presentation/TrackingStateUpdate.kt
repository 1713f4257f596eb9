/*
 * Reducer that sets tracking to Success(Tracking) and leaves all other state fields unchanged.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success

internal object TrackingStateUpdate : Function1<State, State> {
  override fun invoke(setState: State): State = setState.copy(tracking = Success(Tracking))
}
