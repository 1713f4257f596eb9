/*
 * A no-argument callback that sends the ClearResult action to the view model.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class ClearResultDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.dispatch(Action.ClearResult)
    }
}
