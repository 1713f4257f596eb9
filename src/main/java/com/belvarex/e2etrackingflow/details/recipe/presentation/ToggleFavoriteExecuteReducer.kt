/*
 * Reducer for the favorite toggle request that ignores the Async result and returns the state
 * unchanged.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import kotlin.Unit

internal object ToggleFavoriteExecuteReducer : Function2<State, Async<Unit>, State> {

  override fun invoke(execute: State, it: Async<Unit>): State = execute
}
