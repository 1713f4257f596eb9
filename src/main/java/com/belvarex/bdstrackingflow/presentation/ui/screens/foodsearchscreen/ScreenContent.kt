/*
 * Wraps the quick-add content in analytics.screen under the screen name "quick_add". The content
 * is a QuickAddContent built from the same six arguments this class holds.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay

internal class ScreenContent(
    private val analytics: Analytics,
    private val searchQuery: TextFieldState,
    private val isBottomSheetDismissedState: MutableState<Boolean>,
    private val viewModel: TrackingViewModel,
    private val focusManager: FocusManager,
    private val selectedTimeOfDay: TimeOfDay
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new QuickAddContent is created on each recomposition and handed over as the content
        // slot. How it is recorded and shown is decided inside analytics.screen.
        analytics.screen(
            name = ScreenName("quick_add"),
            content = QuickAddContent(
                searchQuery,
                analytics,
                isBottomSheetDismissedState,
                viewModel,
                focusManager,
                selectedTimeOfDay
            )
        )
    }
}
