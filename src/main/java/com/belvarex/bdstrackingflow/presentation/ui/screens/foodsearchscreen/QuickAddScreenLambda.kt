/*
 * Wraps the quick-add content in an analytics screen scope named quick_add and builds a new
 * QuickAddContentLambda inside that scope's content block. It forwards all six captured values and
 * invokes it at once.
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

internal class QuickAddScreenLambda(
    private val analytics: Analytics,
    private val searchQuery: TextFieldState,
    private val isBottomSheetDismissed: MutableState<Boolean>,
    private val viewModel: TrackingViewModel,
    private val focusManager: FocusManager,
    private val selectedTimeOfDay: TimeOfDay
) {

    @Composable
    operator fun invoke() {
        screen(analytics, ScreenName("quick_add")) {
            // The argument order differs from this class's constructor, because
            // QuickAddContentLambda takes searchQuery before analytics.
            QuickAddContentLambda(searchQuery, analytics, isBottomSheetDismissed, viewModel, focusManager, selectedTimeOfDay)()
        }
    }
}
