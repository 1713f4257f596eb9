/*
 * Draws each X-axis label that contains newlines as stacked lines at the same x, passing every
 * line to the library's label helper with the original anchor and angle.
 */
package com.belvarex.uicomponents.chart.graph

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class MultilineXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans) {
    override fun drawLabel(
        canvas: Canvas?,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float
    ) {

        val lines = formattedLabel.split("\n").toTypedArray()
        for (i in lines.indices) {
            val vOffset = if (i == 0) {
                y
            } else {
                y + mAxisLabelPaint.textSize * i + mAxisLabelPaint.textSize * i * 0.5f
            }
            Utils.drawXAxisValue(canvas, lines[i], x, vOffset, mAxisLabelPaint, anchor, angleDegrees)
        }
    }
}
