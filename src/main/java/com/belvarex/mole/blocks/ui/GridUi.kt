/*
 * Renders a block whose data is a Grid as a column grid of its child blocks and reports which
 * children are on screen. Each child gets a visibility modifier, and every visibility change
 * rebuilds the list of visible block ids and posts it to the impression bus.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belvarex.mole.blocks.Grid
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.ui.components.Grid
import com.belvarex.mole.content.isItemVisibleInParentVerticalBoundsWithThreshold
import com.belvarex.mole.content.rememberLifecycleAwareBlockImpressionTrackBus
import timber.log.Timber

@Composable
public fun GridUi(content: Block, modifier: Modifier = Modifier) {
    // Any other data type is logged and the early return leaves this composable drawing nothing.
    val grid = if (content.data is Grid) {
        content.data
    } else {
        Timber.e(Grid::class.java.simpleName + " casting failed")
        return
    }
    val size = grid.blocks.size
    val itemsPerRow = grid.itemsPerRow
    // Indices of visible children, kept across recompositions; being a plain list rather than
    // snapshot state, changing it never triggers recomposition.
    val visibleItems = remember { mutableListOf<Int>() }
    val bus = rememberLifecycleAwareBlockImpressionTrackBus()
    // Each visibility change adds or removes the index, then posts every visible child's id in
    // order of entry.
    Grid(
        columns = itemsPerRow,
        itemCount = size,
        modifier = modifier,
        content = { index ->
            grid.blocks[index].compose(
                numberOfColumns = itemsPerRow,
                modifier = Modifier.isItemVisibleInParentVerticalBoundsWithThreshold(
                    pixelThreshold = 50,
                    onVisibilityChanged = { itemVisible ->
                        if (itemVisible) visibleItems.add(index) else visibleItems.remove(index)

                        val visibleIds = visibleItems.map { grid.blocks[it].id.toString() }
                        bus.postViewEvent(visibleIds)
                    }
                )
            )
        }
    )
}
