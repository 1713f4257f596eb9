/*
 * Function reference that reads the just-tracked Async from tracking state.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.presentation.State

internal val justTrackedItemRef: (State) -> Async<*> = State::justTrackedItem
