/*
 * Reports scrolling of a screen to the sign-up analytics service from a composable, once per
 * scroll position change.
 */
package com.belvarex.signup.exploreplans.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.signup.analytics.SignUpAnalyticsService

@Composable
fun TrackScrollAnalytics(scrollState: ScrollState, screen: AnalyticsScreen?) {
    // Restarts whenever the scroll position changes, so each change is reported once.
    LaunchedEffect(scrollState.value) {
        // The block reads no snapshot state, so each launch emits the same ScrollState just once.
        snapshotFlow { scrollState }
            .collect { state ->
                screen?.let {
                    // A null screen skips reporting.
                    SignUpAnalyticsService.trackScreenScroll(it, state)
                }
            }
    }
}
