/*
 * Draws the target glucose band as two labelled horizontal lines at the range minimum and maximum,
 * with a filled rectangle between them. Glucose values become y pixels by subtracting the smallest
 * axis label value, scaling by pixelsPerGlucoseUnit and subtracting from the plot height, because
 * canvas y grows downward. All positions are computed once at construction.
 */
package com.belvarex.diabetes.glucometrics.ui.canvas

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import com.belvarex.diabetes.glucometrics.ui.YAxisProperties

class TargetRangeActor(
    private val yAxisProperties: YAxisProperties,
    pixelsPerGlucoseUnit: Float,
    private val plottableSize: Size,
    private val textPaint: Paint,
    private val density: Density
) {

    /**
     * min throws if labelValues is empty, so construction fails without axis labels.
     */
    private val minYValue = yAxisProperties.labelValues.sorted().min()
    /**
     * Example: height 400, smallest label 40, range min 70 and 2 px per unit give 400 − (30 × 2) =
     * 340.
     */
    private val lineYPos1 = plottableSize.height -
        ((yAxisProperties.targetRange.min - minYValue) * pixelsPerGlucoseUnit)
    /**
     * With the same numbers, a range max of 180 gives 400 − (140 × 2) = 120, which is higher on
     * screen than the minimum line.
     */
    private val lineYPos2 = plottableSize.height -
        ((yAxisProperties.targetRange.max - minYValue) * pixelsPerGlucoseUnit)

    private val lineToLabelSpacing = with(density) {
        yAxisProperties.lineToLabelSpacing.toPx()
    }

    fun drawInto(drawScope: DrawScope) {
        HorizontalLineWithLabel(
            startOffset = Offset.Zero.copy(y = lineYPos1),
            lineLength = plottableSize.width,
            lineToLabelSpacing = lineToLabelSpacing,
            lineProperty = yAxisProperties.targetRange.borderLineProperty,
            textToDraw = yAxisProperties.yValueFormatter.invoke(yAxisProperties.targetRange.min),
            labelColor = yAxisProperties.targetRange.labelsColor,
            textPaint = textPaint,
            density = density
        ).drawInto(drawScope)

        HorizontalLineWithLabel(
            startOffset = Offset.Zero.copy(y = lineYPos2),
            lineLength = plottableSize.width,
            lineToLabelSpacing = lineToLabelSpacing,
            lineProperty = yAxisProperties.targetRange.borderLineProperty,
            textToDraw = yAxisProperties.yValueFormatter.invoke(yAxisProperties.targetRange.max),
            labelColor = yAxisProperties.targetRange.labelsColor,
            textPaint = textPaint,
            density = density
        ).drawInto(drawScope)

        // The rectangle starts at the upper (max) line and spans down to the lower one, with
        // height 340 − 120 = 220 in the example. Drawn last, it paints over both border lines.
        drawScope.drawRect(
            color = yAxisProperties.targetRange.fillColor,
            topLeft = Offset(0f, lineYPos2),
            size = Size(
                plottableSize.width,
                height = lineYPos1 - lineYPos2,
            )
        )
    }
}
