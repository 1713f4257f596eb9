package com.belvarex.uicomponents.shapes

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.spacing.WWSpacing

/**
 * A generic [Shape] that draws a triangle shape.
 */
val triangleShape: Shape
    get() = object : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density,
        ): Outline = Outline.Generic(
            Path().apply {
                // The path starts at the bottom-left corner, so the apex points up. It is left
                // unclosed, but a filled outline joins the last point back to the first.
                moveTo(x = 0f, y = size.height)
                lineTo(x = size.width / 2f, y = 0f)
                lineTo(x = size.width, y = size.height)
            }
        )
    }

/**
 * Draws a triangle with rounded points in place of the content.
 */
fun Modifier.roundedPointTriangleShape(
    fillColor: NamedColor,
    width: WWSpacing,
    height: WWSpacing,
    pointRadius: Radius,
): Modifier = composed {
    // Density is read here in the composable scope because the draw lambda cannot read composition
    // locals. It is also a remember key, so a density change rebuilds the lambda.
    val density = LocalDensity.current
    drawWithContent(
        remember<ContentDrawScope.() -> Unit>(width, height, density, fillColor, pointRadius) {
            {
                // The triangle is sized from width and height, not from the drawn bounds, and it
                // is painted without calling drawContent, so the modified content never shows. The
                // corner effect takes the radius converted to pixels, which rounds
                // the three points.
                drawContext.canvas.drawOutline(
                    outline = triangleShape.createOutline(
                        size = Size(
                            width = width.dimen.toPx(),
                            height = height.dimen.toPx(),
                        ),
                        layoutDirection = LayoutDirection.Ltr,
                        density = density,
                    ),
                    paint = Paint()
                        .also { it.color = fillColor.colorRef }
                        .also { it.pathEffect = PathEffect.cornerPathEffect(pointRadius.dimen.toPx()) }
                )
            }
        }
    )
}
