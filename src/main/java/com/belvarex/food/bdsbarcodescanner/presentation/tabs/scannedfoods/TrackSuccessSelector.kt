/*
 * Selector that maps the scanned-foods State, not the tracking State, to whether tracking a
 * scanned food succeeded.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import com.belvarex.e2etrackingflow.scannedfoods.presentation.State

private val trackSuccessSelector:
        (State) -> Boolean = State::trackScannedFoodSuccess
