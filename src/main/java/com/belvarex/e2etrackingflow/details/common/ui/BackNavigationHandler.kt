/*
 * Back-tap callback typed as a plain () -> Unit. It empties the shared query state, logs the tap
 * to analytics, then runs the supplied back action.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.MutableState

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics

internal class BackNavigationHandler(
    private val analytics: Analytics,
    private val onBackPressed: () -> Unit,
    private val searchQuery: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The query is reset before the back action runs, so the state is already empty when that
        // action executes.
        searchQuery.value = ""

        IngredientsAnalytics.trackOnBackNavigationTap(analytics)
        onBackPressed()
    }
}
