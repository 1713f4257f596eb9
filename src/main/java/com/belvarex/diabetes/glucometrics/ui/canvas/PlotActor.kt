/*
 * Strokes glucose plot paths, choosing each segment's line style from its PointPlacement, and
 * marks the end of the plot with a circle. For each PlotPaths, every path piece is drawn in list
 * order, so later pieces paint over earlier ones. After that, a filled and outlined circle is
 * added where that entry's lastPoint equals lastPointOffset and its last placement is known.
 */
package com.belvarex.diabetes.glucometrics.ui.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.belvarex.diabetes.glucometrics.ui.LineProperty
import com.belvarex.diabetes.glucometrics.ui.PathPlacement
import com.belvarex.diabetes.glucometrics.ui.PlotPaths
import com.belvarex.diabetes.glucometrics.ui.PlotProperties
import com.belvarex.diabetes.glucometrics.ui.PointPlacement

class PlotActor(
    private val plotPathsList: List<PlotPaths>,
    private val lastPointOffset: Offset?,
    private val plotProperties: PlotProperties,
) {

    fun drawInto(drawScope: DrawScope) {
        plotPathsList.forEach { plotPath ->
            plotPath.pathList.forEach { pathPlacement: PathPlacement ->

                val lineProperty = when (pathPlacement.placement) {
                    // InRange, BelowRange, AboveRange and OnMaximum each map to their own
                    // configured style.
                    PointPlacement.InRange -> plotProperties.inRangeLineProperty
                    PointPlacement.BelowRange -> plotProperties.belowRangeLineProperty
                    PointPlacement.AboveRange -> plotProperties.aboveRangeLineProperty
                    PointPlacement.OnMaximum -> plotProperties.onMaximumLineProperty
                    // Unspecified pieces fall back to a default-constructed LineProperty.
                    PointPlacement.Unspecified -> LineProperty()
                }

                drawScope.drawPathPlot(
                    path = pathPlacement.path,
                    lineProperty = lineProperty
                )
            }

            // Local copies let the compiler smart-cast both values after the null checks below.
            val circleOffset = lastPointOffset
            val circlePointPlacement = plotPath.lastPointPlacement
            // Offset equality compares both coordinates exactly, so the circle is drawn only for
            // the entries that end at lastPointOffset. A null offset or an unknown placement skips
            // it.
            if (circleOffset != null
                &&
                circleOffset == plotPath.lastPoint
                &&
                circlePointPlacement != null
            ) {
                // draw circle at the last point of the path
                drawScope.drawEndCircle(
                    lastPoint = circleOffset,
                    lastPointPlacement = circlePointPlacement,
                    plotProperties = plotProperties
                )
            }
        }
    }

    /**
     * The Dp thickness is converted with the DrawScope's density. Round caps and joins smooth the
     * corners between segments, and alpha 1 leaves only the colour's own alpha in effect.
     */
    private fun DrawScope.drawPathPlot(path: Path, lineProperty: LineProperty) {
        drawPath(
            path = path,
            color = lineProperty.color,
            alpha = 1.0f,
            style = Stroke(
                width = lineProperty.thickness.toPx(),
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
                pathEffect = lineProperty.pathEffect
            )
        )
    }

    private fun DrawScope.drawEndCircle(
        lastPoint: Offset,
        lastPointPlacement: PointPlacement,
        plotProperties: PlotProperties
    ) {
        // The outline colour follows the same placement-to-style mapping as the path lines, so the
        // ring matches the segment it ends.
        val circleColor = when (lastPointPlacement) {
            PointPlacement.InRange -> plotProperties.inRangeLineProperty.color
            PointPlacement.BelowRange -> plotProperties.belowRangeLineProperty.color
            PointPlacement.AboveRange -> plotProperties.aboveRangeLineProperty.color
            PointPlacement.OnMaximum -> plotProperties.onMaximumLineProperty.color
            PointPlacement.Unspecified -> LineProperty().color
        }

        // The fill is drawn first and the ring second, so the outline sits on top of the filled
        // disc that covers the path end.
        drawCircle(
            color = plotProperties.endCircleFillColor,
            radius = plotProperties.endCircleRadius.toPx(),
            center = lastPoint
        )

        // The ring width always comes from the in-range thickness, whatever the placement is.
        drawCircle(
            color = circleColor,
            radius = plotProperties.endCircleRadius.toPx(),
            center = lastPoint,
            style = Stroke(
                width = plotProperties.inRangeLineProperty.thickness.toPx()
            )
        )
    }
}
