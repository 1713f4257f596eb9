/*
 * A no-argument callback that sends the ResetEvent action to the view model.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class ResetEventDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : (() -> Unit) {

    override fun invoke() {
        viewModel.dispatch(Action.ResetEvent)
    }
}
