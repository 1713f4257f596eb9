package com.belvarex.food.bdsbarcodescanner.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the keyboard and remembers the new index when the selected tab changes, then dispatches
 * the selection of the tab at the given index.
 */
internal class TabSelectionHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: BarcodeScannerViewModel,
    private val previousTabIndex: MutableIntState
) : ((Int) -> Unit) {

    override fun invoke(currentTabIndex: Int) {
        // The keyboard is hidden only on a real change, so tapping the selected tab again leaves
        // it alone.
        if (currentTabIndex != previousTabIndex.intValue) {
            keyboardController?.hide()
            previousTabIndex.intValue = currentTabIndex
        }
        // The selection is dispatched even when the index is unchanged, so reselecting the current
        // tab still reaches the view model.
        viewModel.dispatch(Action.SelectTab(BarcodeScannerTabs.getTab(currentTabIndex)))
    }
}
