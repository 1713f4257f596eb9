/*
 * Selects the MANUAL_SEARCH tab through a SelectTab action, passing true as its second argument.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal class SelectManualSearchTabDispatcher(
    private val viewModel: BarcodeScannerViewModel
) : (() -> Unit) {

    override fun invoke() {
        viewModel.dispatch(Action.SelectTab(BarcodeScannerTabs.MANUAL_SEARCH, true))
    }
}
