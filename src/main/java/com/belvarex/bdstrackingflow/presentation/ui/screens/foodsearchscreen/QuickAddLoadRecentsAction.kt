/*
 * Used as QuickAdd's onQuickAddItemTracked callback: it passes the shared dismissed flag and true
 * to setBottomSheetDismissed, then dispatches a new LoadRecents action to the view model.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

internal class QuickAddLoadRecentsAction(
    private val isBottomSheetDismissed: MutableState<Boolean>,
    private val viewModel: TrackingViewModel
) : Function0<Unit> {

    override fun invoke() {
        setBottomSheetDismissed(isBottomSheetDismissed, true)
        viewModel.dispatch(Action.LoadRecents())
    }
}
