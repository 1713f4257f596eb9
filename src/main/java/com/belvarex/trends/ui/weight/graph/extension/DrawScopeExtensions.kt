/*
 * Draws the marker and value bubble for a selected graph point, and draws x-axis end labels kept
 * inside the drawing width. Both functions draw text on the native canvas with an Android Paint.
 * They fade content by turning animatedAlpha into a paint alpha, so 1 gives 255 and 0.5 gives 127.
 */
package com.belvarex.trends.ui.weight.graph.extension

import android.graphics.Paint
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import com.belvarex.trends.presentation.extensions.normalize
import com.belvarex.trends.ui.weight.graph.BubbleStyle
import com.belvarex.trends.ui.weight.graph.GraphData
import kotlin.math.hypot

/**
 * From the point upward it draws a circle marker, then a triangle pointer, then a rounded
 * rectangle holding the formatted value. Every Y is a distance subtracted from pointOfInterest.y,
 * so a larger value sits higher on screen.
 */
fun DrawScope.drawCircleAndInfoBubble(pointOfInterest: Offset, graphData: GraphData, pathStyle: Stroke, bubbleStyle: BubbleStyle, animatedAlpha: Float) {
    val bubbleText: String = graphData.value.normalize()
    val bubbleTextHalfWidth = bubbleStyle.bubbleTextPaint.measureText(bubbleText) / 2
    val bubbleContentHalfWidth = bubbleTextHalfWidth + bubbleStyle.bubbleHorizontalPadding
    val bubbleContentHalfHeight =
        (bubbleStyle.bubbleTextPaint.textSize + bubbleStyle.bubbleVerticalPadding * 2) / 2
    // This is half the triangle's base width, since hypot(h, h) = h·√2; a triangle height of 10
    // gives a base about 28.3 wide.
    val triangleEdge =
        hypot(bubbleStyle.bubbleTriangleHeight.toDouble(), bubbleStyle.bubbleTriangleHeight.toDouble()).toFloat()
    // How far the marker reaches above the point: the larger of the circle radius and half the
    // line stroke, so the pointer's tip clears both.
    val highestYPointOnGraphLine = maxOf(pathStyle.width / 2, bubbleStyle.circleRadius)
    // Ascent is negative, so this is usually negative. Subtracting it below lowers the baseline
    // just enough for the text's vertical middle to land on the bubble's center.
    val verticalCenterTextOffset =
        (bubbleStyle.bubbleTextPaint.descent() + bubbleStyle.bubbleTextPaint.ascent()) / 2
    val highestYPointOnBubble =
        highestYPointOnGraphLine + bubbleStyle.bubbleYOffsetFromPath
    val bubbleOriginY =
        highestYPointOnGraphLine + bubbleStyle.bubbleYOffsetFromPath + bubbleStyle.bubbleTriangleHeight
    // Drawn first and never faded, this white disc is 5 wider than the marker and shows as a ring
    // around it.
    drawCircle(
        color = Color.White,
        radius = bubbleStyle.circleRadius + 5f,
        center = pointOfInterest
    )

    drawCircle(
        color = bubbleStyle.circleColor.copy(alpha = animatedAlpha),
        radius = bubbleStyle.circleRadius,
        center = pointOfInterest
    )

    val bubbleColor = bubbleStyle.bubbleColor.copy(alpha = animatedAlpha)

    val triangularShape = Path().apply {
        moveTo(pointOfInterest.x, pointOfInterest.y - highestYPointOnBubble)
        lineTo(
            pointOfInterest.x - triangleEdge,
            pointOfInterest.y - bubbleOriginY
        )
        lineTo(
            pointOfInterest.x + triangleEdge,
            pointOfInterest.y - bubbleOriginY
        )
        close()
    }
    drawPath(path = triangularShape, color = bubbleColor, style = Fill)
    // The rectangle is twice the half-height tall, so its bottom edge lands exactly on the
    // triangle's base at bubbleOriginY.
    val startPosition = Offset(
        pointOfInterest.x - bubbleContentHalfWidth,
        pointOfInterest.y - (bubbleOriginY + bubbleContentHalfHeight * 2)
    )
    drawRoundRect(
        color = bubbleColor,
        topLeft = startPosition,
        size = Size(bubbleContentHalfWidth * 2, bubbleContentHalfHeight * 2),
        cornerRadius = CornerRadius(bubbleStyle.bubbleCornerRadius)
    )

    val bubbleTextPosition = drawContext.canvas.nativeCanvas
    // apply sets alpha on the style's own Paint object, so the value stays set for later draws
    // that use that Paint.
    bubbleTextPosition.drawText(
        bubbleText,
        pointOfInterest.x - bubbleTextHalfWidth,
        (pointOfInterest.y - ((bubbleOriginY + bubbleContentHalfHeight) + verticalCenterTextOffset)),
        bubbleStyle.bubbleTextPaint.apply { alpha = (255 * animatedAlpha).toInt() }
    )
}

/**
 * Index 0 is handled as the start label and any other index as the end label. The text baseline
 * sits at the bottom of the draw area, and the color and alpha are written into the passed Paint.
 */
fun DrawScope.drawStartOrEndLabelOnXAxis(label: String, labelColor: Int, index: Int, drawAtX: Float, textPaint: Paint, animatedAlpha: Float) {
    val canvas = this@drawStartOrEndLabelOnXAxis.drawContext.canvas
    var paddingStartDiff = 0f
    val paintWidth = textPaint.measureText(label)
    // The start label is centered on drawAtX when its left half fits; otherwise x stays 0, flush
    // with the left edge.
    if (index == 0) {
        if (paintWidth / 2 - drawAtX < 0f) {
            paddingStartDiff = drawAtX - paintWidth / 2
        }
    } else {
        // The end label is pinned to the right edge when its right half would overflow. For
        // example, with width 300, drawAtX 290 and a label 40 wide, 20 > 10, so x = 260.
        if (paintWidth / 2 - (size.width - drawAtX) > 0f) {
            paddingStartDiff = size.width - paintWidth
        } else {
            paddingStartDiff = drawAtX - paintWidth / 2
        }
    }
    canvas.nativeCanvas.drawText(
        label,
        paddingStartDiff,
        size.height,
        textPaint.apply {
            alpha = (animatedAlpha * 255).toInt()
            color = labelColor
        },
    )
}
