/*
 * Decides whether the bottom sheet shows ingredient details. It opens the sheet with
 * IngredientDetails only when the ingredient load succeeded, a scanned food was clicked and the
 * detail flag is set; otherwise it hides the sheet.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.runtime.MutableState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.common.BottomSheetContentState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad

internal fun showIngredientDetailEffect(
    selectedIngredient: Async<IngredientDataLoad>,
    clickedScannedFood: MutableState<FoodItemUiModel?>,
    shouldShowIngredientDetail: MutableState<Boolean>,
    showFoodBottomSheet: MutableState<Boolean>,
    bottomSheetContentState: MutableState<BottomSheetContentState>
) {
    // Example: a clicked food with the flag set but a Loading ingredient takes the else branch, so
    // the sheet closes.
    if (selectedIngredient is Success && clickedScannedFood.value != null && shouldShowIngredientDetail.value) {
        showFoodBottomSheet.value = true
        bottomSheetContentState.value =
            BottomSheetContentState.IngredientDetails(clickedScannedFood.value!!, selectedIngredient())
    } else {
        showFoodBottomSheet.value = false
    }
}
