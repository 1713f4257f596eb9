/*
 * Composes the QuickAdd UI and wires its three callbacks. Hiding goes to DismissBottomSheetAction,
 * a tracked item goes to LoadRecentsAction, and the track button goes to TrackQuickAddItemAction.
 * The same bottom-sheet state and view model are shared across these actions.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.quickadd.presentation.QuickAdd
import com.belvarex.food.common.model.TimeOfDay

internal class QuickAddContent(
    private val searchQuery: TextFieldState,
    private val analytics: Analytics,
    private val isBottomSheetDismissedState: MutableState<Boolean>,
    private val viewModel: TrackingViewModel,
    private val focusManager: FocusManager,
    private val selectedTimeOfDay: TimeOfDay
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The query is read from the text field state during composition. A text change therefore
        // leads to recomposition, and QuickAdd receives the current text as a plain String.
        val query = searchQuery.text.toString()
        QuickAdd(
            onHideClicked = DismissBottomSheetAction(analytics, isBottomSheetDismissedState),
            onQuickAddItemTracked = LoadRecentsAction(viewModel, isBottomSheetDismissedState),
            onTrackClicked = TrackQuickAddItemAction(
                analytics,
                focusManager,
                viewModel,
                selectedTimeOfDay
            ),
            searchQuery = query
        )
    }
}
