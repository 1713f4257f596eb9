/*
 * Turns a food, amount and portion into an AddIngredient action for the view model, then closes
 * the scanner.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.foods.model.Portion

internal class AddIngredientAndCloseDispatcher(
    private val viewModel: BarcodeScannerViewModel,
    private val onCloseBarcodeScanner: () -> Unit
) : ((FoodItemUiModel, Float, Portion) -> Unit) {

    override fun invoke(foodItemUiModel: FoodItemUiModel, amount: Float, portion: Portion) {
        viewModel.dispatch(Action.AddIngredient(foodItemUiModel, amount, portion))
        // Closing comes after the dispatch, so the action is sent before the scanner goes away.
        onCloseBarcodeScanner()
    }
}
