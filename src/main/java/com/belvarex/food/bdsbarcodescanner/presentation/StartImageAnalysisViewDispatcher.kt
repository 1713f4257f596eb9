/*
 * A no-argument callback that sends the StartImageAnalysisView action to the view model.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class StartImageAnalysisViewDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : (() -> Unit) {

    override fun invoke() {
        viewModel.dispatch(Action.StartImageAnalysisView)
    }
}
