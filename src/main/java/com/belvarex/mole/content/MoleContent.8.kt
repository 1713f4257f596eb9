package com.belvarex.mole.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.belvarex.designsystem.templates.ScrollOverScreen
import com.belvarex.mole.getPlugin
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.api.model.toContentColorScheme
import com.belvarex.mole.api.model.toHeaderColorScheme
import com.belvarex.mole.blocks.Placeholder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun ScrollOverMoleContent(
    upperContent: BlockList,
    blocks: BlockList,
    isRefreshing: Boolean,
    onRefresh: (Boolean) -> Unit,
    scrollState: ScrollableState,
    onItemsSeen: (List<String>) -> Unit,
) {
    var visibleUpperContentItemsByOffset by remember { mutableStateOf<Map<Int, Set<String>>>(emptyMap()) }
    // Only a LazyListState can report body visibility, so any other state reports no body items.
    val visibleBodyContentItems = if (scrollState is LazyListState) {
        scrollState.visibleItemsWithThreshold(0.5f)
    } else {
        emptyList()
    }

    // Reports the upper content ids seen at the first recorded offset together with the visible body block ids.
    LaunchedEffect(visibleBodyContentItems, visibleUpperContentItemsByOffset) {
        // With nothing recorded yet, the map is empty and no upper content ids are reported.
        val upperContentSeenIndexes = visibleUpperContentItemsByOffset.keys.firstOrNull()
        val upperContentItems = if (upperContentSeenIndexes != null) {
            visibleUpperContentItemsByOffset[upperContentSeenIndexes] ?: emptySet()
        } else {
            emptySet()
        }
        val bodyContentItems = visibleBodyContentItems.mapNotNull {
            // Visible indexes at or beyond blocks.size are dropped instead of indexing past the
            // list.
            if (it < blocks.size) {
                blocks[it].id.toString()
            } else {
                null
            }
        }
        // This runs again on every change to either key, so ids already reported can be passed
        // again.
        onItemsSeen(upperContentItems.toList() + bodyContentItems)
    }

    val scope = rememberCoroutineScope()
    // Stays 0 until ScrollOverScreen first reports an offset.
    var bodyScrollOverOffset by remember { mutableIntStateOf(0) }

    val refreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing)

    SwipeRefresh(
        state = refreshState,
        onRefresh = {
            onRefresh.invoke(true)
            upperContent.refreshPlaceholders(scope)
            blocks.refreshPlaceholders(scope)
        },
    ) {

        val upperBlockColorScheme = LocalMoleHeaderColorScheme.current.toHeaderColorScheme()
        val bodyBlocksColorScheme = LocalMoleColorScheme.current.toContentColorScheme()
        ScrollOverScreen(
            body = { bodyScrollState ->
                MoleBlockList(blocks = blocks, state = bodyScrollState)
            },
            upperContent = {
                ScrollOverUpperContent(
                    upperContent,
                    bodyScrollOverOffset,
                    onVisibleItemsChanged = { visibleUpperContentItemsByOffset = it }
                )
            },
            upperContentColorScheme = upperBlockColorScheme,
            bodyContentColorScheme = bodyBlocksColorScheme,
            scrollState = scrollState,
            onOffsetChanged = { bodyScrollOverOffset = it }
        )
    }
}


@Composable
internal fun MoleBlockList(
    blocks: BlockList,
    state: ScrollableState,
    modifier: Modifier = Modifier,
    isPaginationLoading: Boolean = false,
    onLoadMore: () -> Unit = {}
) {

    // The effect restarts whenever the loading flag changes, so the end check runs again once
    // loading finishes. snapshotFlow emits only on change, so onLoadMore fires once each time the
    // end is newly reached and never while loading.
    LaunchedEffect(state, isPaginationLoading) {
        snapshotFlow { !isPaginationLoading && !state.canScrollForward }.collectLatest { endReached ->
            if (endReached) {
                onLoadMore()
            }
        }
    }

    // Any other ScrollableState throws during composition.
    when (state) {
        is LazyListState ->
            MoleBlockListLazyColumn(blocks, state, isPaginationLoading, modifier)

        is ScrollState ->
            MoleBlockListEagerColumn(blocks, state, modifier)

        else ->
            throw NotImplementedError("Only LazyListState and ScrollableState are currently supported")
    }
}

/**
 * Only blocks whose data is a Placeholder with a plugin are refreshed; all others are skipped.
 */
internal fun BlockList. refreshPlaceholders(scope: CoroutineScope) = forEach { block ->
    (block.data as? Placeholder)?.getPlugin()?.onRefresh(scope)
}
