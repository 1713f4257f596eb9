/*
 * Lays out one table row from left to right. Each cell gets a fixed width taken from the screen
 * width and an accessibility label, and, when borders are on, a vertical divider after it. Header
 * rows label every cell with the same localized header word. Body rows take the text of the header
 * cell in the same column.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.mole.R
import com.belvarex.mole.blocks.RichText
import com.belvarex.mole.blocks.Table

@Composable
fun TableRowUi(
  row: Table.Row,
  showBorders: Boolean,
  isHeader: Boolean,
  modifier: Modifier = Modifier,
  headerRow: Table.Row? = null
) {
  Row(
    modifier =
      modifier
        .wrapContentSize()
        .height(IntrinsicSize.Min), // if this param is missing dividers won't show up
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    val tableHeader = `$InternalALPlugin`.getStringCompose(R.string.table_accessibility_header)
    // The screen width minus horizontal padding is split into thirds for three or more cells and
    // otherwise by the cell count. For example, with a 360dp screen, 32dp padding and 2 cells,
    // each cell is 164dp. Five cells would get 109.33dp each, which adds up to more than the 328dp
    // available.
    val width =
      if (row.cells.size >= 3) {
        (LocalConfiguration.current.screenWidthDp.dp - BlockDefaults.Padding.horizontal) / 3
      } else {
        (LocalConfiguration.current.screenWidthDp.dp - BlockDefaults.Padding.horizontal) /
          row.cells.size
      }
    row.cells.forEachIndexed { index, cell ->
      val headerText =
        remember(isHeader, headerRow, index) {
          buildString {
            if (isHeader) {
              append(tableHeader)
              append(":")
            } else {
              // Uses the cell at the same index in the header row, when there is one; only the
              // first block is read, and it must be RichText to give a prefix.
              val headerCell = headerRow?.cells?.getOrNull(index)
              val headerBlock = headerCell?.blocks?.getOrNull(0)
              val textPrefix = headerBlock?.data as? RichText
              // Span texts are joined with no separator. A missing header cell, or a first block
              // that is not RichText, leaves only ":".
              textPrefix?.spans?.forEach { append(it.text) }
              append(":")
            }
          }
        }

      // Each cell in the row gets the same width.
      TableCellUi(cell, showBorders, headerText, modifier = Modifier.width(width))
      // The divider follows every cell, including the last, so a bordered row also closes with a
      // right edge line.
      if (showBorders) {
        Divider(
          modifier =
            Modifier
              .width(1.dp)
              .fillMaxHeight(),
          color = TableDefaults.dividerColor
        )
      }
    }
  }
}
