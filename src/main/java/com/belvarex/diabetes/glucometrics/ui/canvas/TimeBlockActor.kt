/*
 * Draws one hour segment of the x axis into a Compose DrawScope: a vertical line at startOffset.x,
 * an hour label near the canvas bottom, and optional evenly spaced ticks centred on the bottom
 * line. Each drawInto call builds LineActor and TextActor instances and hands the drawing to them.
 * Dp sizes are turned into pixels with density at draw time.
 */
package com.belvarex.diabetes.glucometrics.ui.canvas

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import com.belvarex.diabetes.glucometrics.ui.LineProperty
import com.belvarex.diabetes.glucometrics.ui.XAxisProperties

/**
 * Draws one hour block of the x axis: a vertical line, the hour label and the ticks between labels.
 */
internal class TimeBlockActor(
    private val hour: Int,
    private val startOffset: Offset,
    private val bottomLinePaddingPx: Float,
    private val blockWidthPx: Float,
    private val textLeftPaddingPx: Float,
    private val textBottomPaddingPx: Float,
    private val verticalLineProperty: LineProperty,
    private val labelColor: Color,
    private val ticksBetweenTheLabels: XAxisProperties.TicksBetweenTheLabels?,
    private val textPaint: Paint,
    private val density: Density,
) {

    fun drawInto(drawScope: DrawScope) {
        // Y of the bottom axis line; every tick is centred vertically on it.
        val bottomLineYPos = drawScope.size.height - bottomLinePaddingPx
        // The vertical line runs from startOffset down by the full canvas height.
        val bottomOffset = startOffset.copy(y = startOffset.y + drawScope.size.height)

        LineActor(
            start = startOffset,
            end = bottomOffset,
            thickness = with(density) { verticalLineProperty.thickness.toPx() },
            pathEffect = verticalLineProperty.pathEffect,
            color = verticalLineProperty.color
        ).drawInto(drawScope)

        // For example, hour 15 gives the label "3pm".
        val text = hourToAmPm(hour.toFloat())

        val startOffsetTextShifted = Offset(
            startOffset.x + textLeftPaddingPx,
            drawScope.size.height - textBottomPaddingPx
        )

        // apply sets labelColor on the shared textPaint itself, so that Paint keeps this colour
        // after the call.
        val textDrawScope = TextActor(
            text = text,
            origin = startOffsetTextShifted,
            paint = textPaint.apply { color = labelColor.toArgb() },

            )

        textDrawScope.drawInto(drawScope)

        ticksBetweenTheLabels?.apply {

            // Spacing between ticks: with blockWidthPx 120 and count 3 it is 30, giving ticks at
            // x+30, x+60 and x+90, because i = 0 is skipped below.
            val radius = blockWidthPx / (count + 1)

            for (i in 0..count) {

                val x = startOffset.x + (i * radius)

                // No tick on the block's own vertical line
                if (x == startOffset.x) continue

                // Each tick spans length in pixels, half above and half below bottomLineYPos.
                val top = Offset(x, bottomLineYPos - with(density) { length.toPx() } / 2f)
                val bottom = Offset(x, bottomLineYPos + with(density) { length.toPx() } / 2f)


                val lineActor = LineActor(
                    start = top,
                    end = bottom,
                    thickness = with(density) { tickLineProperty.thickness.toPx() },
                    pathEffect = tickLineProperty.pathEffect,
                    color = tickLineProperty.color
                )
                lineActor.drawInto(drawScope)
            }
        }
    }

    private fun hourToAmPm(hourValue: Float): String {
        // A negative hour has 24 added until it is non-negative, so -3 becomes 21 and yields
        // "9pm".
        if (hourValue < 0) return hourToAmPm(hourValue + 24)
        // toInt drops any fraction, and values of 24 or more reach else and give an empty label.
        return when (val hourInt = hourValue.toInt()) {
            0 -> "12am"
            12 -> "12pm"
            in 1..11 -> {
                "$hourInt" + "am"
            }
            in 13..23 -> {
                "${hourInt - 12}" + "pm"
            }
            else -> ""
        }
    }
}
