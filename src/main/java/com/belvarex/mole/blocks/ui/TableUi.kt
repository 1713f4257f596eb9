/*
 * Renders a table block as a vertical column of rows, placing the header row first when one is
 * set. Bordered tables get an outer border and padding on every side. Wide tables can scroll
 * horizontally. Each row is drawn by TableRowUi, which is told whether it is the header and which
 * row serves as the header.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.mole.blocks.Block
import com.belvarex.mole.blocks.Table
import timber.log.Timber

@Composable
fun TableUi(content: Block, modifier: Modifier = Modifier){
    val tableData = content.data

    if (tableData is Table) {
        // When a header is set, it is placed ahead of the updated rows; for example, one header
        // and four updated rows give five entries with the header at index 0.
        val rows = tableData.headerRow?.let { listOf(it) + tableData.getUpdatedRows() }
            ?: tableData.getUpdatedRows()
        // Falls back to the first row marked as a dummy header, so a table without a real header
        // can still flag its first row as a header.
        val finalHeaderRow = tableData.headerRow
            ?: tableData.rows.firstOrNull { it.isDummyHeader }

        val scrollState = rememberScrollState()

        // Bordered tables get padding on all sides plus a test tag; borderless tables only get
        // bottom padding.
        val updatedModifier: Modifier = if (tableData.showBorders) modifier
            .testTag("testBorder")
            .padding(10.dp)
        else modifier.padding(bottom = 10.dp)

        // The column's width follows the content's intrinsic minimum. Scrolling is enabled only
        // when the first row has more than three cells: four cells scroll, three do not, and an
        // empty table never scrolls.
        Column(
            modifier = Modifier
                .then(updatedModifier)
                .width(IntrinsicSize.Min)
                .then(if (tableData.showBorders) Modifier.border(1.dp, TableDefaults.dividerColor) else Modifier)
                .horizontalScroll(
                    scrollState,
                    enabled = rows.isNotEmpty() && rows[0].cells.size > 3
                )
                .testTag("TableColumn"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first row gets the header flag whenever finalHeaderRow exists, but it gets the
            // header background only when a real headerRow exists.
            rows.forEachIndexed { index,row ->
                TableRowUi(row, tableData.showBorders,
                    finalHeaderRow != null && index == 0,
                    if (tableData.headerRow != null && index == 0) {
                        Modifier
                            .background(TableDefaults.headerBackgroundColor())
                            .testTag("headerRow")
                    } else {
                        Modifier
                    }
                    , finalHeaderRow)
            }
        }

    } else {
        // Data that is not a Table draws nothing and only logs an error.
        Timber.e(Table::class.java.simpleName +" casting failed")
    }

}
