package com.belvarex.mobile.main.wtf

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Bottom navigation shape with rounded top corners and a curved cutout in the center for the center tab button.
 */
class WTFBottomNavShape(
    private val outerCornerRadiusPx: Float,
    private val innerCornerRadiusPx: Float,
    private val cutoutRadiusPx: Float,
    private val bottomPaddingPx: Float
) : Shape {
    /**
     * Builds the outline in pixels from the given size. Corners and cutout are placed from the
     * center, so with a width of 400 and a cutout radius of 36 the bowl spans x 164 to 236.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            // The cutout radius is used as the half-width of the bowl. The top-edge curves start
            // 1.25 times that distance from the center, so the shoulders flare wider than the
            // bowl.
            val fabWidth = cutoutRadiusPx
            val fabCurveWidth = fabWidth * 1.25f

            // Start from the bottom-left corner
            moveTo(0f, size.height)

            // Bottom-left corner
            lineTo(0f, outerCornerRadiusPx)
            // A quadratic with its control point at the corner gives a rounded top-left corner of
            // outerCornerRadiusPx without an arc.
            quadraticTo(0f, 0f, outerCornerRadiusPx, 0f)

            // Top edge to the start of the cutout
            lineTo(size.width / 2 - fabWidth - innerCornerRadiusPx, 0f)

            // Top-left curve of the cutout
            quadraticTo(
                size.width / 2 - fabCurveWidth, 0f,
                size.width / 2 - fabWidth, innerCornerRadiusPx - bottomPaddingPx
            )

            // The curved bowl of the cutout
            lineTo(size.width / 2 - fabWidth, innerCornerRadiusPx - bottomPaddingPx)
            // Both control points sit at size.height minus bottomPaddingPx. The bowl therefore
            // dips toward the bottom edge but stays above it by the padding.
            cubicTo(
                size.width / 2 - fabWidth * 0.75f,
                size.height - bottomPaddingPx,
                size.width / 2 + fabWidth * 0.75f,
                size.height - bottomPaddingPx,
                size.width / 2 + fabWidth,
                innerCornerRadiusPx - bottomPaddingPx
            )

            // Right-side curve of the cutout
            lineTo(size.width / 2 + fabWidth, innerCornerRadiusPx - bottomPaddingPx)
            // This mirrors the left shoulder around the center, so the cutout stays symmetric.
            quadraticTo(
                size.width / 2 + fabCurveWidth, 0f,
                size.width / 2 + fabWidth + innerCornerRadiusPx, 0f
            )

            // Top edge to the start of the top-right corner
            lineTo(size.width - outerCornerRadiusPx, 0f)

            // Top-right corner
            quadraticTo(size.width, 0f, size.width, outerCornerRadiusPx)

            // Right edge to the bottom-right corner
            lineTo(size.width, size.height)
            // Closing along the bottom edge keeps the whole bar filled below the cutout.
            close()
        }
        // A generic outline is needed because the path is neither a rectangle nor a rounded
        // rectangle.
        return Outline.Generic(path)
    }
}
