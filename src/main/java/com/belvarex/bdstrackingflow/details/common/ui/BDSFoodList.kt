/*
 * Lays out one food list row as a full-width column: the caller's content sits on top, centred,
 * with the dividers that BDSListDividers picks from the row index and the list size below it.
 */
package com.belvarex.bdstrackingflow.details.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.e2etrackingflow.details.BDSListDividers

@Composable
fun BDSFoodItemRow(
    index: Int,
    size: Int,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
        // The index and size are passed through unchanged, so callers must give this row's
        // position and the total row count.
        BDSListDividers(index, size)
    }
}
