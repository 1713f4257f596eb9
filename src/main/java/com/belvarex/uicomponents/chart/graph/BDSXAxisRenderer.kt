/*
 * Extends the chart library's x-axis renderer. After the normal labels are drawn, it draws a short
 * rounded tick above each label position that falls inside the viewport. It also publishes the
 * labels' y position to a Compose state object that UI code can observe. Axis entry values are
 * converted to pixels before the bounds check.
 */
package com.belvarex.uicomponents.chart.graph

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class BDSXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabels(canvas: Canvas, pos: Float, anchor: MPPointF) {
        super.drawLabels(canvas, pos, anchor)
        val labelCount = mXAxis.mEntryCount
        // Holds interleaved x,y pairs, the layout pointValuesToPixel uses; only the even x slots
        // are filled, so each y stays 0.
        val positions = FloatArray(labelCount * 2)
        for (i in 0 until positions.size step 2) {
            positions[i] = mXAxis.mEntries[i / 2]
        }
        mTrans.pointValuesToPixel(positions)
        // This is rewritten on every label draw, so observers always see the latest pass.
        SharedState.setYPosition(pos)
        for (i in 0 until positions.size step 2) {
            if (mViewPortHandler.isInBoundsX(positions[i])) { val x = positions[i]
                val dashLength = 30
                // For pos 500, this draws from y 470 to y 490, just above the labels.
                canvas.drawLine(x, pos - dashLength, x, pos - 10, dashPaint)
            }
        }

    }

    object SharedState {
        private val _yPositionState: MutableState<Float> = mutableStateOf(0f)
        val yPositionState: State<Float> = _yPositionState

        fun setYPosition(position: Float) {
            _yPositionState.value = position
        }
    }

    private val dashPaint = Paint().apply {
        color = xAxis.textColor
        strokeWidth = 6f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
}
