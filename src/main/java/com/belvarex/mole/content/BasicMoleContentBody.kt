/*
 * Wraps a block list, its scroll state, a pagination-loading flag and a load-more callback into a
 * composable lambda object. Invoking it renders MoleBlockList over all available space.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.mole.api.BlockList

internal class BasicMoleContentBody(
    private val blocks: BlockList,
    private val scrollState: ScrollableState,
    private val isPaginationLoading: Boolean,
    private val onLoadMore: () -> Unit
) : @Composable () -> Unit {
    /**
     * The values are fixed when the object is built, so a changed loading flag shows up only in a
     * new instance.
     */
    @Composable
    override fun invoke() {
        MoleBlockList(
            blocks = blocks,
            state = scrollState,
            modifier = Modifier.fillMaxSize(),
            isPaginationLoading = isPaginationLoading,
            onLoadMore = onLoadMore,
        )
    }
}
