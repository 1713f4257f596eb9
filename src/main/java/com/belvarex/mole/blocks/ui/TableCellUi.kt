/*
 * Draws one table cell as a top-aligned column: when borders are on, a 1dp full-width divider goes
 * across the top, followed by each of the cell's blocks stacked at full width. The accessibility
 * header text is handed unchanged to every block it renders.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvarex.mole.blocks.Table
import com.belvarex.mole.extensions.compose

@Composable
fun TableCellUi(
  cell: Table.Cell,
  showBorders: Boolean,
  accessibilityHeader: String? = null,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier.wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    if (showBorders) {
      Divider(
        modifier = Modifier
          .fillMaxWidth()
          .height(1.dp),
        color = TableDefaults.dividerColor
      )
    }
    // Blocks are drawn in list order, so an empty block list leaves only the divider, or nothing
    // at all without borders.
    cell.blocks.forEach { block ->
      block.compose(Modifier.fillMaxWidth(), accessibilityHeader = accessibilityHeader)
    }
  }
}
