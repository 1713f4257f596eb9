/*
 * A no-argument callback that dispatches BindImageAnalysisView with false, the counterpart of
 * ShowImageAnalysisViewDispatcher.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class HideImageAnalysisViewDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : (() -> Unit) {

    override fun invoke() {
        viewModel.dispatch(Action.BindImageAnalysisView(false))
    }
}
