/*
 * Function reference that reads the scanned-food flag from tracking state.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.belvarex.e2etrackingflow.presentation.State

internal val isScannedFoodItemRef: (State) -> Boolean = State::isScannedFoodItem
