/*
 * Supplies a modifier that draws a rounded-rectangle outline behind the content. Four straight
 * edges run between the corner insets and four quarter arcs close the corners, all in one color
 * and one stroke width, converted to pixels at draw time.
 */
package com.belvarex.designsystem.button

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius

fun Modifier.drawRoundedCornerBorder(
    borderColor: NamedColor,
    borderWidth: Dp,
    cornerRadius: Radius,
): Modifier =
    this.then(
        Modifier.drawBehind {
            val canvasWidth = size.width
            val canvasHeight = size.height
            val strokeColor = borderColor.colorRef
            val stroke = borderWidth.toPx()
            // Example: a 100×40 px canvas with an 8 px radius gets a top line from x=8 to x=92 and
            // corner arcs in 16×16 boxes; edges and arcs join only when twice the radius fits in
            // both width and height.
            val radius = cornerRadius.dimen.toPx()

            // lines
            drawLine(
                strokeColor,
                Offset(radius, 0f),
                Offset(canvasWidth - radius, 0f),
                stroke,
            ) // top line
            drawLine(
                strokeColor,
                Offset(radius, canvasHeight),
                Offset(canvasWidth - radius, canvasHeight),
                stroke,
            ) // bottom line
            drawLine(
                strokeColor,
                Offset(canvasWidth, radius),
                Offset(canvasWidth, canvasHeight - radius),
                stroke,
            ) // right line
            drawLine(
                strokeColor,
                Offset(0f, radius),
                Offset(0f, canvasHeight - radius),
                stroke,
            ) // left line

            // corner arcs
            val radius2x = radius * 2f
            // Each arc sits in a square box twice the radius wide at a corner, so its quarter
            // circle has the given radius and meets the straight edges.
            val corner = Size(radius2x, radius2x)
            val bottomYOffset = canvasHeight - radius2x
            val rightXOffset = canvasWidth - radius2x
            // Angles start at the positive x axis and grow clockwise, so a start of 180° with a
            // 90° sweep covers the upper-left quarter; useCenter is false, so only the curve is
            // stroked.
            drawArc(
                strokeColor,
                180f,
                90f,
                false,
                Offset.Zero,
                corner,
                style = Stroke(width = stroke),
            ) // upper left corner
            drawArc(
                strokeColor,
                90f,
                90f,
                false,
                Offset(0f, bottomYOffset),
                corner,
                style = Stroke(width = stroke),
            ) // bottom left corner
            drawArc(
                strokeColor,
                270f,
                90f,
                false,
                Offset(rightXOffset, 0f),
                corner,
                style = Stroke(width = stroke),
            ) // upper right corner
            // With the example sizes, this box sits at (84, 24), touching the right and bottom
            // edges.
            drawArc(
                strokeColor,
                0f,
                90f,
                false,
                Offset(rightXOffset, bottomYOffset),
                corner,
                style = Stroke(width = stroke),
            ) // bottom right corner
        },
    )
