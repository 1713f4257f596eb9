/*
 * Lays out itemCount items in a fixed grid inside a full-width column, with GridDefaults.spacing
 * between rows and between cells. The number of rows comes from rounding itemCount divided by
 * columns up. Each cell computes its item index from its row and column, and only indices below
 * itemCount call content. Content runs with GridScopeInstance as its GridScope receiver.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belvarex.mole.blocks.ui.GridScope

/**
 * Accepts a number of [columns] to arrange a number of [itemCount] items in a fixed grid.
 */
@Composable
public fun Grid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable GridScope.(itemIndex: Int) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(GridDefaults.spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Rounds up
        var rows = itemCount / columns
        // For example, 7 items in 3 columns give 7 / 3 = 2, and the remainder of 1 adds a third
        // row; 0 items give no rows. Columns must be above zero.
        if (itemCount.mod(columns) > 0) rows++

        for (i in 0 until rows) {
            // Sizes each row to the tallest intrinsic height among its cells.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(GridDefaults.spacing),
                verticalAlignment = Alignment.Top,
            ) {
                for (j in 0 until columns) {
                    // For example, with 3 columns, row 2 and column 1 give index 7.
                    val index = i * columns + j
                    // weight(1f) splits the row width equally. Empty cells keep their share, so
                    // the last row lines up with the rows above it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        GridContent {
                            // This leaves trailing cells empty, such as index 8 when there are 7
                            // items.
                            if (index < itemCount) {
                                Box(modifier = Modifier.align(Alignment.Center)) {
                                    this@GridContent.content(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun GridContent(content: @Composable GridScope.() -> Unit) {
    // Every call shares the single GridScopeInstance object as the receiver.
    GridScopeInstance.content()
}
