/*
 * Forwards a MemberFoods load result to the view model, wrapped in a DisplayScannedMemberFoods
 * action, as a one-argument callback.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel

internal class DisplayScannedMemberFoodsDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : ((BarcodeLoadFoodsUiModel.MemberFoods) -> Unit) {

    override fun invoke(uiModel: BarcodeLoadFoodsUiModel.MemberFoods) {
        viewModel.dispatch(Action.DisplayScannedMemberFoods(uiModel))
    }
}
