/*
 * Offers two ways to dismiss the bottom sheet. The class logs a quick-add dismiss event through
 * QuickAddAnalytics, then passes true to setBottomSheetDismissed. The same-named composable writes
 * true straight into the state without analytics, and its remember has no keys, so it keeps the
 * state object from its first composition.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.QuickAddAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class DismissBottomSheetAction(
    private val analytics: Analytics,
    private val isBottomSheetDismissedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        QuickAddAnalytics.trackBottomSheetDismissAction(analytics)
        setBottomSheetDismissed(isBottomSheetDismissedState, true)
    }
}

/**
 * Composable lambda to dismiss the bottom sheet.
 */
@Composable
internal fun DismissBottomSheetAction(isBottomSheetDismissed: MutableState<Boolean>): () -> Unit =
    remember {
        { isBottomSheetDismissed.value = true }
    }
