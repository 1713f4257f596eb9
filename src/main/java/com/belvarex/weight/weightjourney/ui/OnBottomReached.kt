package com.belvarex.weight.weightjourney.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter

/**
 * Calls [callback] each time the list's last visible item comes within [threshold] items of its end
 * (0: the very last item is visible), e.g. to load the next page.
 */
@Composable
fun OnBottomReached(lazyListState: LazyListState, threshold: Int = 0, callback: () -> Unit) {
    val currentCallback = rememberUpdatedState(callback)
    val reached = remember(lazyListState, threshold) {
        derivedStateOf {
            val info = lazyListState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()
            last != null && info.totalItemsCount > 0 && last.index >= info.totalItemsCount - 1 - threshold
        }
    }
    LaunchedEffect(reached) {
        snapshotFlow { reached.value }.filter { it }.collect { currentCallback.value() }
    }
}
