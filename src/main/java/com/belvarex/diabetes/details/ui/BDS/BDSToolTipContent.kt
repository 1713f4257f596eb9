/*
 * Fills the tooltip slot only when state.toolTipModel is non-null.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.belvarex.diabetes.details.presentation.State

@Composable
internal fun ColumnScope.BDSToolTipContent(
    state: State,
    nothingSelected: () -> Unit
) {
    // When the model is null, this slot emits nothing at all.
    state.toolTipModel?.let {
        BDSToolTipView(
            tooltipModel = it,
            nothingSelected = nothingSelected,
        )
    }
}
