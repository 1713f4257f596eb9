/*
 * Records an item added from the PlateIq path and queues the undo snackbar.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class PlateIqAddReducer(private val item: FoodItemUiModel) : (State) -> State {
    /**
     * Sets justTrackedItem to Success and resets trackedYesterday to Uninitialized;
     * isScannedFoodItem keeps its current value.
     */
    override fun invoke(state: State): State =
        state.copy(
            snackBar = Success(value = SnackBarState.UndoSnackbar),
            justTrackedItem = Success(value = item),
            trackedYesterday = Uninitialized,
            isScannedFoodItem = state.isScannedFoodItem
        )
}
