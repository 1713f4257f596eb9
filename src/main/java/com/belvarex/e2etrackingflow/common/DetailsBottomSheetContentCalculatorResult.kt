/*
 * Handles a food item coming back from the calculator: it stores the item, switches the bottom
 * sheet to the food details for that item, and closes the calculator screen.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

private class DetailsBottomSheetContentCalculatorResult(
    private val internalFoodItemUiModel: MutableState<FoodItemUiModel?>,
    private val internalContentState: MutableState<BottomSheetContentState>,
    private val openCalculatorScreen: MutableState<Boolean>
) : (FoodItemUiModel) -> Unit {
    override operator fun invoke(foodItemUiModel: FoodItemUiModel) {
        internalFoodItemUiModel.value = foodItemUiModel
        // The same item is given as scannedFood, so the details shown match the stored item.
        internalContentState.value = BottomSheetContentState.FoodDetails(
            scannedFood = foodItemUiModel
        )
        openCalculatorScreen.value = false
    }
}
