/*
 * Records a food item that was just tracked, with whether it was scanned and its meal time.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay

internal class JustTrackedItemReducer(
    private val item: FoodItemUiModel,
    private val isScannedFoodItem: Boolean,
    private val mealTime: TimeOfDay
) : (State) -> State {
    /**
     * Wraps the item in Success and resets trackedYesterday to Uninitialized, which drops any
     * earlier yesterday result.
     */
    override fun invoke(state: State): State =
        state.copy(
            justTrackedItem = Success(value = item), trackedYesterday = Uninitialized,
            isScannedFoodItem = isScannedFoodItem, trackedMealTime = mealTime
        )
}
