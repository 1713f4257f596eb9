/*
 * Turns food item taps into view model actions, but only while the screen's shared edit-mode flag
 * is on.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class EditModeItemClickHandler(
    private val viewModel: MealDetailsViewModel,
    private val isInEditMode: MutableState<Boolean>,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // The flag is read at tap time, so toggling edit mode applies at once, and taps outside
        // edit mode are dropped.
        if (isInEditMode.value) {
            viewModel.dispatch(Action.OnItemClicked(foodItemUiModel = foodItemUiModel))
        }
    }
}
