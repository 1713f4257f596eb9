/*
 * Draws a tooltip's pointer as a small rounded triangle in the given fill color. The pointer is
 * flipped for Bottom alignment and shifted horizontally by the caller's offset. An outer Box fixes
 * the pointer's footprint, applies the rotation and lifts it above siblings. An inner Box moves
 * the triangle sideways and paints it.
 */
package com.belvarex.designsystem.tooltips

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.uicomponents.shapes.roundedPointTriangleShape

@Composable
internal fun TooltipPointer(
    type: TooltipAlignment,
    offset: Dp,
    fillColor: NamedColor,
    modifier: Modifier = Modifier,
) {
    val pointerHeight = Spacing16.dimen
    val pointerWidth = Spacing8.dimen
    // The shift is measured from the caller's offset less the Spacing16 dimension, which is also
    // the outer box's width.
    val pointerOffset = offset - pointerHeight
    val pointerRotation = if (type == TooltipAlignment.Bottom) 180f else 0f
    val stylisedFillColour = fillColor
    // The outer box is rotated 180 degrees for Bottom, which mirrors its content's x axis, so the
    // shift is negated to keep the triangle on the same on-screen side.
    val offsetPointer = if (type == TooltipAlignment.Bottom) -pointerOffset else pointerOffset

    Box(
        modifier = modifier
            .size(
                width = pointerHeight,
                height = pointerWidth,
            )
            .rotate(pointerRotation)
            .zIndex(Float.POSITIVE_INFINITY),
    ) {
        Box(
            modifier = Modifier
                .absoluteOffset(
                    x = offsetPointer,
                )
                .roundedPointTriangleShape(
                    stylisedFillColour,
                    Spacing16,
                    Spacing8,
                    Radius.Tiny,
                ),
        )
    }
}
