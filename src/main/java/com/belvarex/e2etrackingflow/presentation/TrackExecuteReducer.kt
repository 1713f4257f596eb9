/*
 * Turns the result of a track call into snackbar state: success offers undo, failure offers retry,
 * and both keep the item as just tracked.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class TrackExecuteReducer(val foodItem: FoodItemUiModel, val isScannedFoodItem: Boolean) :
    Function2<State, Async<Unit>, State> {
    override fun invoke(state: State, results: Async<Unit>) =
        when (results) {
            is Success -> state.copy(
                snackBar = Success(SnackBarState.UndoSnackbar),
                justTrackedItem = Success(foodItem),
                isScannedFoodItem = isScannedFoodItem
            )
            is Fail -> state.copy(
                snackBar = Success(SnackBarState.RetrySnackbar),
                justTrackedItem = Success(foodItem)
            )
            else -> state
        }
}
