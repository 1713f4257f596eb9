/*
 * Sends a carousel analytics event the first time each item index scrolls into view, remembering
 * reported indices in the caller-owned viewedItemsAnalytics list.
 */
package com.belvarex.signup.exploreplans.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.signup.analytics.SignUpAnalyticsService
import kotlinx.coroutines.flow.collectLatest

@Composable
fun TrackItemAnalytics(
    lazyListState: LazyListState,
    viewedItemsAnalytics: MutableList<Int>,
    screen: AnalyticsScreen?,
    titles: List<String>
) {
    // Restarts only for a new LazyListState; snapshotFlow emits whenever the visible items change.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
            .collectLatest { visibleItemsInfo ->
                val visibleItems = visibleItemsInfo.filter { item ->
                    item.index !in viewedItemsAnalytics
                }
                // Only the first unseen visible item is recorded per emission, even when screen is
                // null, and titles must hold an entry for that index or the lookup throws.
                visibleItems.firstOrNull()?.let {
                    viewedItemsAnalytics.add(it.index)

                    screen?.let { analyticsScreen ->
                        SignUpAnalyticsService.trackProductCarousel(analyticsScreen, titles[it.index])
                    }
                }
            }
    }
}
