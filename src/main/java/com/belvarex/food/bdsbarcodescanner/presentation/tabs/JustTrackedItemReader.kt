/*
 * Selector that returns justTrackedItem from the tracking State as a star-projected Async, so any
 * payload type fits.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.presentation.State

internal data object JustTrackedItemReader : (State) -> Async<*> {
    override fun invoke(state: State): Async<*> = state.justTrackedItem
}
