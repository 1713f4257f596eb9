/*
 * Lays out plate views for a list of Zpf models as a grid made of a Column of Rows, and composes
 * every item at once rather than lazily. The row count is the ceiling of items over columns, and
 * each row places up to columnCount plates, so the final row may have empty slots.
 */
package com.belvarex.uicomponents.views.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvarex.zpf.presentation.ZpfUiModel

@Composable
fun BDSZpfGridItems(
    data: List<ZpfUiModel>,
    modifier: Modifier = Modifier,
    columnCount: Int = 3,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    bottomRowPadding: Dp = 30.dp,
    showCoins: Boolean = false
) {
    val dataCount = data.size
    // Ceiling division: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows, and an empty list gives 0
    // rows and draws nothing.
    val rows = (dataCount + columnCount - 1) / columnCount

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        repeat(rows) { rowIndex ->
            val isLastRow = rowIndex == rows - 1
            val currentPadding = if (isLastRow) 8.dp else bottomRowPadding
            Row(
                modifier = Modifier.padding(bottom = currentPadding),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top
            ) {
                repeat(columnCount) { columnIndex ->
                    val index = rowIndex * columnCount + columnIndex
                    // Slots past the end of the list emit nothing, so with 7 items in 3 columns
                    // the last row shows only index 6.
                    if (index < dataCount) {
                        BDSZpfPlateView(
                            uiModel = data[index],
                            showCoin = showCoins
                        )
                    }
                }
            }
        }
    }
}
