/*
 * A no-argument callback that dispatches BindImageAnalysisView with true; the hide dispatcher
 * sends false.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class ShowImageAnalysisViewDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : (() -> Unit) {

    override fun invoke() {
        viewModel.dispatch(Action.BindImageAnalysisView(true))
    }
}
