package com.belvarex.diabetes.glucometrics.ui.canvas

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import com.belvarex.diabetes.glucometrics.ui.YAxisProperties

/**
 * @param yAxisProperties The [YAxisProperties] used to configure the Y Axis of this chart
 * @param plottableSize The [Size] of the plottable area of the chart
 * @param yValuesToDraw A [List] of all Y values (typically [Float]s) that need to be labeled
 */
internal class YAxisActor(
    private val yAxisProperties: YAxisProperties,
    private val plottableSize: Size,
    private val yValuesToDraw: List<Float>,
    private val pixelsPerGlucoseUnit: Float,
    private val textPaint: Paint,
    private val density: Density,
) {

    /**
     * Draw a label at each Y value position along the y axis.
     * @param drawScope The [DrawScope] to draw into.
     */
    fun drawInto(drawScope: DrawScope) {
        // The target range is drawn first so the labelled grid lines paint over it.
        TargetRangeActor(
            yAxisProperties,
            pixelsPerGlucoseUnit,
            plottableSize,
            textPaint,
            density
        ).drawInto(drawScope)

        for (yValue in yValuesToDraw) {
            val formattedYValue = yAxisProperties.yValueFormatter(yValue)
            // Values are measured from the smallest listed value, which sits on the bottom edge;
            // with min 40, value 140 and 2px per unit, yPos is height minus 200. An empty list
            // makes min() throw.
            val yPos = plottableSize.height - (yValue - yValuesToDraw.min()) *
                    pixelsPerGlucoseUnit
            // Each line starts at the left edge of the plottable area and runs its full width.
            val startOffset = Offset.Zero.copy(y = yPos)
            val labeledLineDrawScope = HorizontalLineWithLabel(
                startOffset = startOffset,
                lineLength = plottableSize.width,
                lineToLabelSpacing = with(density) { yAxisProperties.lineToLabelSpacing.toPx() },
                lineProperty = yAxisProperties.axisLineProperty,
                textToDraw = formattedYValue,
                labelColor = yAxisProperties.labelColor,
                textPaint = textPaint,
                density = density
            )
            labeledLineDrawScope.drawInto(drawScope)
        }
    }
}
