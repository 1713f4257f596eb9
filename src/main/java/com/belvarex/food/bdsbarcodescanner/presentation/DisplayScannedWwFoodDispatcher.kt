/*
 * Forwards a WwFood load result to the view model, wrapped in a DisplayScannedWWFood action, as a
 * one-argument callback.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel

internal class DisplayScannedWwFoodDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : ((BarcodeLoadFoodsUiModel.WwFood) -> Unit) {

    override fun invoke(uiModel: BarcodeLoadFoodsUiModel.WwFood) {
        viewModel.dispatch(Action.DisplayScannedWWFood(uiModel))
    }
}
