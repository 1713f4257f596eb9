/*
 * Callback for hiding quick add: it logs the bottom-sheet dismiss event through QuickAddAnalytics
 * first, then passes the shared dismissed flag and true to setBottomSheetDismissed.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.QuickAddAnalytics

internal class QuickAddDismissAction(
    private val analytics: Analytics,
    private val isBottomSheetDismissed: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        QuickAddAnalytics.trackBottomSheetDismissAction(analytics)
        setBottomSheetDismissed(isBottomSheetDismissed, true)
    }
}
