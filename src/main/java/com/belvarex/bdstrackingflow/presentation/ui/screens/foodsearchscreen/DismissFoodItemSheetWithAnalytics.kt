/*
 * Builds a dismiss callback that first logs the bottom-sheet dismiss event through
 * QuickAddAnalytics and then sets the shared dismissed flag.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.QuickAddAnalytics

/**
 * This is a plain function with no remember, so every call returns a new lambda.
 */
private fun DismissFoodItemSheetWithAnalytics(
    analytics: Analytics,
    isBottomSheetDismissedState: MutableState<Boolean>,
): () -> Unit = {
    QuickAddAnalytics.trackBottomSheetDismissAction(analytics = analytics)
    isBottomSheetDismissedState.value = true
}
