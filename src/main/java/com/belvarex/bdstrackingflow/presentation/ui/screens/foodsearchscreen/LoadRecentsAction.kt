/*
 * Runs after a quick-add item is tracked. It passes true for the shared bottom-sheet state to
 * setBottomSheetDismissed, then dispatches Action.LoadRecents to the view model, in that order.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

internal class LoadRecentsAction(
    private val viewModel: TrackingViewModel,
    private val isBottomSheetDismissedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setBottomSheetDismissed(isBottomSheetDismissedState, true)
        viewModel.dispatch(Action.LoadRecents())
    }
}
