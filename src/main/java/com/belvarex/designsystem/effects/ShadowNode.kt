/*
 * Draws one rounded-rectangle shadow behind the content. It converts the dp values to pixels and
 * builds a paint from the color at the given alpha, with a blur mask when needed. It draws the
 * rectangle straight onto the canvas, then draws the content on top.
 */
package com.belvarex.designsystem.effects

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.WWShape

class ShadowNode(
    private val shape: WWShape,
    private val color: NamedColor,
    private val alpha: Float,
    private val blurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val spread: Dp,
) : Modifier.Node(), DrawModifierNode {
    override fun ContentDrawScope.draw() {
        // The shape supplies the corner radius for the current density, and the same radius is
        // used on both axes.
        val cornerRadius = shape.shadowRadius(Density(density))

        val spreadPx = spread.toPx()

        val blurRadiusPx = blurRadius.toPx()
        val offsetXPx = offsetX.toPx()
        val offsetYPx = offsetY.toPx()

        val paint = Paint().apply {
            asFrameworkPaint().apply {
                color = this@ShadowNode.color.colorRef.copy(this@ShadowNode.alpha).toArgb()
                // With zero or negative blur no mask filter is set, so the rectangle keeps a sharp
                // edge.
                if (blurRadiusPx > 0f) {
                    maskFilter = BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL)
                }
            }
        }

        // Example: spread 2px and offset (0, 4px) on a 100x50 size give left -2, top 2, right 102,
        // bottom 56.
        val adjustedX = 0f - spreadPx + offsetXPx
        val adjustedY = 0f - spreadPx + offsetYPx

        val adjustedWidth = this.size.width + spreadPx + offsetXPx
        val adjustedHeight = this.size.height + spreadPx + offsetYPx

        drawContext.canvas.drawRoundRect(
            left = adjustedX,
            top = adjustedY,
            right = adjustedWidth,
            bottom = adjustedHeight,
            radiusX = cornerRadius,
            radiusY = cornerRadius,
            paint = paint
        )

        // The content is drawn after the shadow so that it covers it.
        drawContent()
    }
}
