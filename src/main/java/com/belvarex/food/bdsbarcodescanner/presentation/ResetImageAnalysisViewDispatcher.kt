/*
 * A no-argument callback that sends the ResetImageAnalysisView action to the view model.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class ResetImageAnalysisViewDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : (() -> Unit) {

    override fun invoke() {
        viewModel.dispatch(Action.ResetImageAnalysisView)
    }
}
