/*
 * Draws a horizontal line of a given pixel length from startOffset and then a text label just past
 * its right end, vertically centred on the line. Line thickness is converted from Dp to pixels
 * with the supplied density, while the length and spacing are already in pixels.
 */
package com.belvarex.diabetes.glucometrics.ui.canvas

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import com.belvarex.diabetes.glucometrics.ui.LineProperty

class HorizontalLineWithLabel(
    private val startOffset: Offset,
    private val lineLength: Float,
    private val lineToLabelSpacing: Float,
    private val lineProperty: LineProperty,
    private val textToDraw: String,
    private val labelColor: Color,
    private val textPaint: Paint,
    private val density: Density,
) {

    fun drawInto(drawScope: DrawScope) {
        // The density receiver is what makes toPx available for the Dp thickness.
        with(density) {
            LineActor(
                start = startOffset,
                end = startOffset.copy(x = startOffset.x + lineLength),
                thickness = lineProperty.thickness.toPx(),
                color = lineProperty.color
            ).drawInto(drawScope)

            TextActor(
                text = textToDraw,
                origin = startOffset.copy(x = startOffset.x + lineLength + lineToLabelSpacing),
                placement = OffsetPlacement.StartCenter,
                paint = textPaint.apply { color = labelColor.toArgb() }
            ).drawInto(drawScope)
        }
    }
}
