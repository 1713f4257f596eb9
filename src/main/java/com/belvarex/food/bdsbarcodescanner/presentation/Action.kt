/*
 * Lists every event the barcode scanner screen can handle, each variant carrying only the data its
 * handler needs. Because the class is sealed, a when over Action can be checked for
 * exhaustiveness.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.foods.model.Portion

sealed class Action {
    /**
     * With the defaults, a lookup counts as not coming from a camera scan and uses the standard
     * scanner.
     */
    data class LoadFoods(
        val barcode: String,
        val isScan: Boolean = false,
        val scannerType: ScannerType = ScannerType.StandardScanner
    ) : Action()
    data object ResetEvent : Action()
    data class DisplayScannedWWFood(val uiModel: BarcodeLoadFoodsUiModel.WwFood) : Action()
    data class DisplayScannedMemberFoods(val uiModel: BarcodeLoadFoodsUiModel.MemberFoods) : Action()
    data class ToggleFlash(val isFlashOn: Boolean) : Action()
    data class QuickAddIngredient(val foodItemUiModel: FoodItemUiModel) : Action()
    /**
     * Unlike QuickAddIngredient, this carries the serving amount and portion chosen by the user.
     */
    data class AddIngredient(val foodItemUiModel: FoodItemUiModel, val serving: Float, val portion: Portion) : Action()
    /**
     * isFromFailedScan defaults to false, so a plain tab switch is not treated as following a
     * failed scan.
     */
    data class SelectTab(val tab: BarcodeScannerTabs, val isFromFailedScan: Boolean = false) : Action()
    data class BindImageAnalysisView(val isBound: Boolean) : Action()
    data object StartImageAnalysisView : Action()
    data object ResetImageAnalysisView : Action()
    data object ClearResult : Action()
}
