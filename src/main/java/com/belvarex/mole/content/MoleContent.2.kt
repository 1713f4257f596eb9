package com.belvarex.mole.content

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.api.model.toContentColorScheme
import com.belvarex.theme.colors.WithColorScheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

private val LocalMoleColorScheme = compositionLocalOf<MoleColorScheme?> { null }

/**
 * A full-screen loading state with a centred [CoinLoader].
 */
@Composable
private fun BalanceMoleLoadingScreen() {
    Box(modifier = Modifier.fillMaxSize()) {
        CoinLoader(
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("loadingIndicator")
        )
    }
}

/**
 * Basic Mole Content: renders the blocks inside a pull-to-refresh wrapper.
 * It also records the newly visible blocks given the current viewport.
 *
 * @param blocks A list of MoleBlocks to be rendered in the content.
 * @param isRefreshing Boolean indicating whether the content is currently in a refreshing state.
 * @param onRefresh A callback function to be called when the content is pulled to refresh.
 * @param scrollState The ScrollableState to be used for the content.
 * @param onItemsSeen Callback invoked when items become visible.
 *
 */
@Composable
internal fun BasicMoleContent(
    blocks: BlockList,
    isRefreshing: Boolean,
    onRefresh: (Boolean) -> Unit,
    scrollState: ScrollableState,
    isPaginationLoading: Boolean = false,
    onLoadMore: () -> Unit = {},
    onItemsSeen: (List<String>) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    WithColorScheme(LocalMoleColorScheme.current.toContentColorScheme()) {
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing),
            onRefresh = {
                if (!blocks.isNullOrEmpty()) {
                    onRefresh(true)
                } else {
                    // Fake refresh to call onRefresh after 3s
                    coroutineScope.launch {
                        delay(3000)
                        onRefresh(true)
                    }
                }
            }
        ) {
            if (!blocks.isNullOrEmpty()) {
                // This is remembered inside the non-empty branch, so it resets when blocks become
                // empty.
                var pendingPrefetch by remember { mutableStateOf(false) }

                BlockList(
                    blocks,
                    state = scrollState
                )

                LaunchedEffect(blocks, scrollState, isPaginationLoading) {
                    // While a page is loading, no flow is collected. The effect restarts when
                    // loading ends because isPaginationLoading is a key.
                    if (isPaginationLoading) {
                        pendingPrefetch = false
                        return@LaunchedEffect
                    }

                    when (scrollState) {
                        is LazyListState -> {
                            snapshotFlow {
                                // With nothing visible the index is -1, which reaches the window
                                // only when there are at most two blocks.
                                scrollState.isScrollInProgress to (scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1)
                            }
                        }

                        is LazyGridState -> {
                            snapshotFlow {
                                scrollState.isScrollInProgress to (scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1)
                            }
                        }

                        else -> {
                            // Other scroll states always report index 0, so prefetch fires only
                            // when there are at most four blocks.
                            snapshotFlow {
                                scrollState.isScrollInProgress to 0
                            }
                        }
                    }
                        .distinctUntilChanged()
                        .collectLatest { (isScrolling, lastVisibleIndex) ->
                            if (!isScrolling) {
                                pendingPrefetch = false
                                return@collectLatest
                            }

                            // Prefetch starts once the last visible index is within three of the
                            // end. With 20 blocks (lastIndex 19), that means index 16 or more.
                            val shouldPrefetch =
                                lastVisibleIndex >= blocks.lastIndex - 3

                            // pendingPrefetch makes onLoadMore fire once per approach to the end,
                            // not on every index change inside the window.
                            if (shouldPrefetch && !pendingPrefetch) {
                                pendingPrefetch = true
                                onLoadMore()
                            }

                            if (!shouldPrefetch) {
                                pendingPrefetch = false
                            }
                        }
                }
            }
        }
    }

    // Only a LazyListState reports seen items; other states report none.
    val visibleItemsWithThreshold = if (scrollState is LazyListState) {
        scrollState.visibleItemsWithThreshold(threshold = 0.5f)
    } else {
        emptyList()
    }

    LaunchedEffect(visibleItemsWithThreshold) {
        // Indices outside blocks are dropped, since the layout can still hold more items than the
        // current list.
        val uniqueIdentifiableItems = visibleItemsWithThreshold.mapNotNull { index ->
            if (index < blocks.size) blocks[index].id.toString() else null
        }

        onItemsSeen(uniqueIdentifiableItems)
    }
}
