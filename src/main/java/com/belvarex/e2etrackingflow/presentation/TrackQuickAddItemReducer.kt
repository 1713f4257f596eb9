/*
 * Finds the quick-add entry that was just logged and marks it as tracked with an undo snackbar.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper

internal class TrackQuickAddItemReducer(val name: String) :
    Function2<State, Async<FoodLogDetail>, State> {
    override fun invoke(state: State, foodLog: Async<FoodLogDetail>): State {
        return if (foodLog is Success) {
            // Takes the first of today's tracked foods that is a quick add with the given display
            // name, so with two matches the earlier one in the list is used.
            val item = foodLog.invoke().trackedFoods.today.firstOrNull {
                it.isQuickAdd() && it.displayName == name
            } ?: return state
            state.copy(
                justTrackedItem = Success(FoodItemUiModelMapper.toFoodItemUiModel(item)),
                isQuickAddItemTracked = true,
                snackBar = Success(SnackBarState.UndoSnackbar)
            )
        } else {
            // A log that is still loading or has failed also leaves the state untouched.
            state
        }
    }
}
