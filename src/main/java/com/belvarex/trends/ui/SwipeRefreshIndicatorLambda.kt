/*
 * Picks what the swipe-refresh slot draws from the refresh state. It draws the library's own
 * indicator when no swipe or refresh is active, and the app's loader otherwise.
 */
package com.belvarex.trends.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object SwipeRefreshIndicatorLambda : @Composable (SwipeRefreshState, Dp) -> Unit {
    @Composable
    override fun invoke(state: SwipeRefreshState, refreshTriggerDistance: Dp) {
        // The default indicator is only shown while idle; swiping or refreshing shows the loader.
        if (!state.isSwipeInProgress && !state.isRefreshing) {
            // The trigger distance is passed through unchanged, so the indicator uses the same
            // pull distance as the caller.
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = refreshTriggerDistance
            )
        } else {
            LoaderContent()
        }
    }
}
