/*
 * Shows a project's block list as a composable function object: an empty list shows an error
 * screen whose retry calls onRefresh(true), otherwise the blocks go to one of two layouts chosen
 * by whether upperContent is present. Both layouts get the same scroll state, refresh flag and
 * refresh callback, and pass each seen-item event on to the impression bus.
 */
package com.belvarex.mole.content

import com.belvarex.mole.MoleSlug
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.belvarex.analytics.ScreenName
import com.belvarex.mole.api.BlockList

class TabsScreenContent(
    private val blocks: BlockList,
    private val projectSlug: MoleSlug,
    private val onRefresh: (Boolean) -> Unit,
    private val upperContent: BlockList?,
    private val isRefreshing: Boolean,
    private val scrollState: LazyListState,
    private val blockImpressionTrackBus: BlockImpressionTrackBus,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        if (blocks.isEmpty()) {
            // The retry lambda is remembered with onRefresh as its key, so it stays the same
            // object across recompositions until a different onRefresh is passed.
            MoleErrorScreen(
                slug = projectSlug,
                screenName = ScreenName("mole_empty"),
                onRetry = remember(onRefresh) { { onRefresh(true) } }
            )
        } else {
            // if we have upperContent to display
            if (upperContent != null)
                // Only this layout receives upperContent; BasicMoleContent shows the blocks with
                // no upper section.
                ScrollOverMoleContent(
                    upperContent = upperContent,
                    blocks = blocks,
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    scrollState = scrollState,
                    onItemsSeen = { viewEventEntity -> blockImpressionTrackBus.postViewEvent(viewEventEntity) },
                )
            else
                BasicMoleContent(
                    blocks = blocks,
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    scrollState = scrollState,
                    onItemsSeen = { blockImpressionTrackBus.postViewEvent(it) },
                )
        }
    }
}
