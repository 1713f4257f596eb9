/*
 * Holds a computed tooltip placement: the popup offset in pixels, the chosen side and the anchor's
 * horizontal center in window coordinates.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.ui.unit.IntOffset

data class TooltipPopupPosition(
    val offset: IntOffset = IntOffset.Zero,
    val alignment: TooltipAlignment = TooltipAlignment.Bottom,
    val centerPositionX: Float = 0f,
)
