/*
 * Renders QuickAdd with the current search text and wires its three callbacks to action objects
 * built from the captured values. Hiding and tracking an item both pass the shared dismissed flag
 * and true to setBottomSheetDismissed; tracking an item also dispatches LoadRecents. Submitting
 * logs analytics, clears focus and dispatches the entered item with the captured meal time.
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

internal class QuickAddContentLambda(
    private val searchQuery: TextFieldState,
    private val analytics: Analytics,
    private val isBottomSheetDismissed: MutableState<Boolean>,
    private val viewModel: TrackingViewModel,
    private val focusManager: FocusManager,
    private val selectedTimeOfDay: TimeOfDay
) {

    @Composable
    operator fun invoke() {
        QuickAdd(
            searchQuery = searchQuery.text.toString(),
            onHideClicked = QuickAddDismissAction(analytics, isBottomSheetDismissed),
            onQuickAddItemTracked = QuickAddLoadRecentsAction(isBottomSheetDismissed, viewModel),
            onTrackClicked = QuickAddSubmitAction(analytics, focusManager, viewModel, selectedTimeOfDay)
        )
    }
}
