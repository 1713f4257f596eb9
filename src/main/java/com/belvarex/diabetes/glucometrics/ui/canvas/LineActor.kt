/*
 * Holds the endpoints, width, cap, dash effect and colour of one straight line so it can be drawn
 * into any DrawScope later. With the defaults it is a one-pixel black line with the default cap
 * and no path effect.
 */
package com.belvarex.diabetes.glucometrics.ui.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws a simple line
 */
open class LineActor(
    private val start: Offset,
    private val end: Offset,
    private val thickness: Float = 1f,
    private val pathEffect: PathEffect? = null,
    private val strokeCap: StrokeCap = Stroke.DefaultCap,
    private val color: Color = Color.Black
) {

    /**
     * Passes the stored values through unchanged, so the same actor draws the same line every time
     * it is called.
     */
    fun drawInto(drawScope: DrawScope) {
        drawScope.drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = thickness,
            cap = strokeCap,
            pathEffect = pathEffect
        )
    }
}
