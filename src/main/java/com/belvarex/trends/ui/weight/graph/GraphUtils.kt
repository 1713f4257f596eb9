package com.belvarex.trends.ui.weight.graph

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import kotlin.math.max
import kotlin.math.roundToInt

object GraphUtils {
    /**
     * Generates all the data points that will be used for drawing the graph path
     */
    fun generatePointsToDraw(
        graphDataList: List<GraphData>,
        size: Size,
        requiredTopPadding: Float,
        requiredBottomPadding: Float,
        horizontalPadding: Float,
    ): List<Offset> {
        // minOf and maxOf throw on an empty list, so callers must pass at least one point.
        val min = graphDataList.minOf { it.value }.roundToInt()
        val max = graphDataList.maxOf { it.value }.roundToInt()
        // Width is split into one slot per point, e.g. 400 wide, 40 padding, 4 points gives xGap
        // 90; middle points land at 155 and 245, while the ends are pinned to 20 and 380.
        val xGap = (size.width - horizontalPadding) / graphDataList.size
        // Min and max are rounded to Int, so a point can sit up to half a yGap above the top
        // padding or below the bottom one. max(1, ...) keeps a flat series from dividing by zero.
        val yGap = (size.height - (requiredTopPadding + requiredBottomPadding)) / max(1, (max - min))
        val sideHorizontalOffset = horizontalPadding / 2
        return graphDataList.mapIndexed { index, graphPoint ->
            when (index) {
                0 -> {
                    // first point should start at the left padding offset
                    Offset(
                        x = sideHorizontalOffset,
                        y = requiredTopPadding + (max - graphPoint.value) * yGap
                    )
                }
                // With a single point, index 0 matches first, so the point sits at the left offset
                // only.
                graphDataList.lastIndex -> {
                    // last point should start at the right padding offset
                    Offset(
                        x = size.width - sideHorizontalOffset,
                        y = requiredTopPadding + (max - graphPoint.value) * yGap
                    )
                }
                else -> {
                    // All other points
                    // Compensate left and right padding by adding it to the x offset
                    // Add another 0.5 of the x gap because the middle point between the left and right padding should sit in the middle of x spacings
                    Offset(
                        x = (index * xGap) + sideHorizontalOffset + (0.5f * xGap),
                        y = requiredTopPadding + (max - graphPoint.value) * yGap
                    )
                }
            }
        }
    }

    /**
     * Generates a Path with the [pointsToDraw]
     */
    fun generateGraphPath(
        pointsToDraw: List<Offset>
    ): Path {
        var previousX = pointsToDraw.first().x
        var previousY = pointsToDraw.first().y
        return Path().apply {
            // On index 0 the previous point equals the current one, so the first cubicTo is a
            // zero-length curve after moveTo.
            pointsToDraw.mapIndexed { index, point ->
                if (index == 0) {
                    moveTo(point.x, point.y)
                }
                // Both control points share the midpoint x and take the previous and current y,
                // giving a horizontal tangent at every point.
                val meanX = (point.x + previousX) / 2f

                val p1 = Offset(meanX, previousY)
                val p2 = Offset(meanX, point.y)

                cubicTo(p1.x, p1.y, p2.x, p2.y, point.x, point.y)
                previousX = point.x
                previousY = point.y
            }
        }
    }

    /**
     * Generates a Path so that the area in the graph can be filled
     */
    fun generateFillPath(
        pointsToDraw: List<Offset>,
        path: Path,
        graphHeight: Float,
    ): Path {
        val stroke = Path().apply {
            addPath(path)
            // Drops straight down to graphHeight at the last x and back to the first x, so the
            // closed shape covers the area under the curve.
            lineTo(pointsToDraw.last().x, graphHeight)
            lineTo(pointsToDraw.first().x, graphHeight)
            close()
        }

        return stroke
    }

    /**
     * Generates vertical padding required by the xAxis data and the bubble
     * @param graphStyle collection of defined styles as per [GraphStyle]
     * @param bubbleStyle collection of defined styles as per [BubbleStyle]
     */
    fun calculateRequiredVerticalPadding(
        graphStyle: GraphStyle,
        bubbleStyle: BubbleStyle,
    ): Pair<Float, Float> {
        // Room above the highest point: bubble text, its padding on both sides, the gap, the
        // triangle, and the larger of half the stroke or the circle.
        val requiredTopPadding = bubbleStyle.bubbleTextPaint.textSize +
            (bubbleStyle.bubbleVerticalPadding * 2) +
            bubbleStyle.bubbleYOffsetFromPath +
            bubbleStyle.bubbleTriangleHeight +
            max(graphStyle.pathStyle.width / 2f, bubbleStyle.circleRadius)
        val requiredBottomPadding = graphStyle.xAxisLabelPaint.textSize +
            max(graphStyle.pathStyle.width / 2f, bubbleStyle.circleRadius) +
            graphStyle.xAxisLabelOffsetFromPath

        return requiredTopPadding to requiredBottomPadding
    }

    /**
     * Generates horizontal padding required by the yAxis data and the bubble
     * @param bubbleStyle collection of defined styles as per [BubbleStyle]
     * @param graphDataList list of all data points to be rendered
     */
    fun calculateRequiredHorizontalPadding(
        graphDataList: List<GraphData>,
        bubbleStyle: BubbleStyle,
    ): Float {
        // Only the text of the largest value is measured; doubling gives room for half a bubble on
        // each side.
        return graphDataList.maxBy { it.value }
            .let { data ->
                bubbleStyle.bubbleTextPaint.measureText(data.value.toString()) / 2f +
                    bubbleStyle.bubbleHorizontalPadding
            } * 2
    }
}
