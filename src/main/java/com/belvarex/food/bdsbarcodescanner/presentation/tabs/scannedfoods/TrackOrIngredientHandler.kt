/*
 * Decides what adding a scanned food does. Under BdsIngredientScanner the item goes only to
 * onQuickAddIngredient. Every other scanner type tracks it by dispatching to two view models in
 * order: first marking the scanned item tracked, then recording it as just tracked with the
 * selected time of day.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.scannedfoods.presentation.Action
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsViewModel
import com.belvarex.food.bdsbarcodescanner.presentation.ScannerType
import com.belvarex.food.common.model.TimeOfDay

private class TrackOrIngredientHandler(
    private val scannerType: ScannerType,
    private val onQuickAddIngredient: Function1<FoodItemUiModel, Unit>,
    private val scannedFoodsViewModel: ScannedFoodsViewModel,
    private val trackingViewModel: TrackingViewModel,
    private val selectedTimeOfDay: TimeOfDay) : Function1<FoodItemUiModel, Unit> {
    override fun invoke(foodItem: FoodItemUiModel) {
        // For example, BdsIngredientScanner dispatches nothing to either view model, while any
        // other ScannerType sends both actions. selectedTimeOfDay is fixed at construction, so a
        // different meal needs a new handler.
        if (scannerType != ScannerType.BdsIngredientScanner) {
            scannedFoodsViewModel.dispatch(Action.TrackScannedFoodItem(foodItem))
            trackingViewModel.dispatch(com.belvarex.e2etrackingflow.presentation.Action.JustTrackedItem(foodItem, selectedTimeOfDay, isScannedFoodItem = true))
        } else onQuickAddIngredient.invoke(foodItem)
    }
}
