/*
 * Maps tracking State to its justTrackedItem Async, so observers can follow that request's
 * progress.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.presentation.State

private val justTrackedItemSelector: (State) -> Async<*> = State::justTrackedItem
