/*
 * Selector that reads isScannedFoodItem from the tracking State, usable wherever a (State) ->
 * Boolean is expected.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.belvarex.e2etrackingflow.presentation.State

internal data object IsScannedFoodItemReader : (State) -> Boolean {
    override fun invoke(state: State): Boolean = state.isScannedFoodItem
}
