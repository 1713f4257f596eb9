/*
 * Lays out a tool box's child blocks in a grid, using one column for a single block and two
 * columns otherwise.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.ToolBox
import com.belvarex.mole.blocks.ui.components.Grid

@Composable
fun ToolBoxUi(content: Block, modifier: Modifier = Modifier) {
    // When the cast yields null, the composable returns without drawing anything.
    val tool: ToolBox = content.data.cast() ?: return

    // ToolBox content is displayed in two columns unless it holds a single block.
    val columns = if (tool.blocks.size == 1) 1 else 2
    // This holds the total block count and is passed as itemCount; each block composes itself with
    // the chosen column count.
    val rows = tool.blocks.size

    Grid(
        columns = columns,
        itemCount = rows,
        modifier = modifier.background(Color.Transparent),
        content = { index -> tool.blocks[index].compose(columns, Modifier) }
    )

}
