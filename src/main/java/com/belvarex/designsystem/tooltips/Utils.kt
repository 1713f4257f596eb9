/*
 * Turns a computed position into a Compose Alignment plus an offset. Top maps to TopCenter and
 * Bottom to BottomCenter.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset

internal fun getAnchorOffset(position: TooltipPopupPosition): Pair<Alignment, IntOffset> {
    var selectedAlignment: Alignment = Alignment.BottomCenter
    var selectedOffset = position.offset
    return when (position.alignment) {
        TooltipAlignment.Top -> {
            selectedAlignment = Alignment.TopCenter
            // The copy sets y to the value it already had, so the returned offset equals
            // position.offset in both branches.
            selectedOffset = selectedOffset.copy(
                y = position.offset.y,
            )
            Pair(selectedAlignment, selectedOffset)
        }

        TooltipAlignment.Bottom -> {
            selectedAlignment = Alignment.BottomCenter
            selectedOffset = selectedOffset.copy(
                y = position.offset.y,
            )
            Pair(selectedAlignment, selectedOffset)
        }
    }
}
