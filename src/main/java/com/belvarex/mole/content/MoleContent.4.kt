package com.belvarex.mole.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.mole.api.BlockList
import com.belvarex.mole.extensions.compose
import com.belvarex.theme.WWTheme

@Composable
private fun MoleBlockListEagerColumn(
    blocks: BlockList,
    scrollState: ScrollState,
    modifier: Modifier,
) {
    // A remembered plain list, not snapshot state: it survives recomposition, and changing it
    // never triggers one.
    val visibleItems = remember { mutableListOf<String>() }
    val blockImpressionTrackBus = rememberLifecycleAwareBlockImpressionTrackBus()

    Column(
        modifier = modifier
            .testTag("BDS Block List")
            .verticalScroll(scrollState)
            .background(WWTheme.LocalColorScheme.current.background().colorRef)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        blocks.forEach {
            // Keeps the ids of the currently visible blocks and reports them for impression tracking.
            it.compose(modifier = Modifier.fillMaxWidth().isItemVisibleInParentVerticalBoundsWithThreshold(50) { isItemVisible ->
                if (isItemVisible) {
                    visibleItems.add(it.id.toString())
                } else {
                    visibleItems.remove(it.id.toString())
                }

                // Posts the whole current list after every visibility change, so a block leaving
                // view also produces an event.
                blockImpressionTrackBus.postViewEvent(visibleItems)
            })
        }
    }
}

@Composable
private fun MoleBlockListLazyColumn(
    blocks: BlockList,
    scrollState: LazyListState,
    isPaginationLoading: Boolean = false,
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier
            .testTag("BDS Block List")
            .background(WWTheme.LocalColorScheme.current.background().colorRef)
            .fillMaxSize(),
        state = scrollState,
    ) {
        blocks.forEachIndexed { index, block ->
            if (block.isStickyHeader()) {
                // The key joins the block id and its position, so blocks sharing an id still get
                // distinct keys, which LazyColumn requires. For example, id 7 at index 3 gives
                // "7_3".
                stickyHeader(key = "${block.id}_$index") {
                    MoleStickyHeaderItem(block)
                }
            } else {
                // Uses the same id-and-index key as sticky headers, so keys stay unique across
                // both kinds.
                item(key = "${block.id}_$index") {
                    MoleBlockItem(block)
                }
            }
        }

        // Always the last item, after every block, and it has no key. It is composed even when
        // isPaginationLoading is false.
        item {
            MolePaginationItem(isLoading = isPaginationLoading)
        }
    }
}
