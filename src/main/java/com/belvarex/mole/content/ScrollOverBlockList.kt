/*
 * Draws a block list at full width, taking the scroll state as the general ScrollableState type
 * and passing it on.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.mole.api.BlockList

@Composable
private fun ScrollOverBlockList(blocks: BlockList, scrollableState: ScrollableState) {
    MoleBlockList(
        blocks = blocks,
        state = scrollableState as LazyListState,
        modifier = Modifier.fillMaxWidth()
    )
}
