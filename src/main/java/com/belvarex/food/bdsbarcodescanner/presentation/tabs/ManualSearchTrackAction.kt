/*
 * Runs a manual search with the current text of the search field and then logs the
 * barcodescanner_search_manual action on the given analytics screen.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.foundation.text.input.TextFieldState
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

internal class ManualSearchTrackAction(
    private val onManualSearch: (String) -> Unit,
    private val searchQuery: TextFieldState,
    private val analyticsScreen: AnalyticsScreen.Base
) : () -> Unit {
    override fun invoke() {
        onManualSearch(searchQuery.text.toString())
        // The event is logged after the search callback returns, so an exception thrown in that
        // callback skips the event.
        analyticsScreen.track(
            AnalyticsEvent.Action(
                "barcodescanner_search_manual"
            )
        )
    }
}
