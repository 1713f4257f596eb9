/*
 * Handles a click on a scanned food by saving the item in shared Compose state and then opening
 * the details bottom sheet for it. The scanner type, scope and activity launcher are fixed at
 * construction and passed straight to routeToDetailsBottomSheetActivity.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.bdsbarcodescanner.presentation.ScannerType
import kotlinx.coroutines.CoroutineScope

private class RouteScannedFoodClickHandler(
    private val clickedScannedFoodItem: MutableState<FoodItemUiModel?>,
    private val scannerType: ScannerType,
    private val context: Context,
    private val scope: CoroutineScope,
    private val detailsBottomSheetActivityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>)
    : Function1<FoodItemUiModel, Unit> {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // This is set before routing, so the clicked item is already in shared state when the
        // sheet is launched; each new click overwrites the previous value.
        clickedScannedFoodItem.value = foodItemUiModel
        routeToDetailsBottomSheetActivity(scannerType, context, scope,
            detailsBottomSheetActivityLauncher, foodItemUiModel)
    }
}
