/*
 * A no-argument callback that dispatches ToggleFlash with false on every call.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class ToggleFlashOffDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : (() -> Unit) {

    override fun invoke() {
        viewModel.dispatch(Action.ToggleFlash(false))
    }
}
