/*
 * Sends a QuickAddIngredient action for the given food, then closes the scanner; unlike
 * AddIngredientAndCloseDispatcher it passes no amount or portion.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class QuickAddIngredientAndCloseDispatcher(
    private val viewModel: BarcodeScannerViewModel,
    private val onCloseBarcodeScanner: () -> Unit
) : ((FoodItemUiModel) -> Unit) {

    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        viewModel.dispatch(Action.QuickAddIngredient(foodItemUiModel))
        onCloseBarcodeScanner()
    }
}
