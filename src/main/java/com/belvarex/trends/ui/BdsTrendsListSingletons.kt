/*
 * Keeps shared composable lambdas in one object so callers reuse the same instances: the
 * swipe-refresh indicator and the title list item.
 */
package com.belvarex.trends.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object BdsTrendsListSingletons {
    val lambda1: @Composable (SwipeRefreshState, Dp) -> Unit = SwipeRefreshIndicatorLambda
    val lambda2: @Composable LazyItemScope.() -> Unit = { MyTrendsTitleLambda(this) }
}
