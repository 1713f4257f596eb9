/*
 * Places and draws one line of text on a Compose draw scope through the platform canvas. drawInto
 * measures the text, moves the origin by the advance width and the glyph bounds so the chosen
 * point of the text lands on origin, then draws with the given paint.
 */
package com.belvarex.diabetes.glucometrics.ui.canvas

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

/**
 * Draws one line of text with the given paint; [placement] tells which point of the text's bounds
 * [origin] is.
 */
class TextActor(
    private val text: String,
    private val origin: Offset,
    private val placement: OffsetPlacement = OffsetPlacement.BottomLeft,
    private val paint: Paint
) {

    fun drawInto(drawScope: DrawScope) {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val width = paint.measureText(text)
        // The horizontal shift uses the advance width from measureText. For example, with width 40
        // and origin.x 100, EndCenter starts the text at 60 and the centred placements start it at
        // 80.
        val x = when (placement) {
            OffsetPlacement.BottomLeft, OffsetPlacement.StartCenter -> origin.x
            OffsetPlacement.EndCenter -> origin.x - width
            OffsetPlacement.TopCenter, OffsetPlacement.BottomCenter -> origin.x - width / 2
        }
        val y = when (placement) {
            // drawText takes y as the baseline, and bounds are measured from that baseline, with
            // top negative. Subtracting bounds.bottom sets the lowest glyph pixel on origin.y,
            // subtracting bounds.top sets the highest one there, and exactCenterY centres the
            // glyphs on it vertically.
            OffsetPlacement.BottomLeft, OffsetPlacement.BottomCenter -> origin.y - bounds.bottom
            OffsetPlacement.StartCenter, OffsetPlacement.EndCenter -> origin.y - bounds.exactCenterY()
            OffsetPlacement.TopCenter -> origin.y - bounds.top
        }
        drawScope.drawContext.canvas.nativeCanvas.drawText(text, x, y, paint)
    }
}
