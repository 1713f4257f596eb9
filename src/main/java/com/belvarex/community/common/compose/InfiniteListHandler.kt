package com.belvarex.community.common.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Asks for the next page ([onLoadMore]) when the list shows one of its last [buffer] + 1 items, unless a page is loading
 * or the last one failed.
 */
@Composable
fun InfiniteListHandler(
    listState: LazyListState,
    isLoading: Boolean = false,
    isError: Boolean = false,
    buffer: Int = 2,
    onLoadMore: () -> Unit,
) {
    val canLoad by rememberUpdatedState(!isLoading && !isError)
    val loadMore by rememberUpdatedState(onLoadMore)
    LaunchedEffect(listState, buffer) {
        snapshotFlow {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 1 - buffer
        }
            .distinctUntilChanged()
            .filter { it && canLoad }
            .collect { loadMore() }
    }
}
