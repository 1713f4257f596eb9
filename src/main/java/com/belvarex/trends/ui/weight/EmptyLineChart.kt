package com.belvarex.trends.ui.weight

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.RectF
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.graphics.PathParser
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors
import com.belvarex.trends.R

/**
 * Composable that renders an empty line chart image.
 *
 * This composable draws a line chart with a gradient fill and a dashed line. It also draws
 * circles at the start and end of the dashed line.
 *
 * @param modifier The [Modifier] to be applied to the composable.
 * @param pathData The SVG path data to render the dashed line.
 * @param circleRadius The radius of the circles drawn at the start and end of the dashed line.
 * @param strokeWidth The width of the stroke used to draw the dashed line.
 * @param circleColor The color of the circles drawn at the start and end of the dashed line.
 * @param pathColor The color of the dashed line.
 * @param circleBorderColor The color of the border around the circles.
 * @param gradientColor The list of colors for the gradient fill below the dashed line.
 */
@SuppressLint("RestrictedApi")
@Composable
fun EmptyLineChart(
    modifier: Modifier = Modifier,
    pathData: String = `$InternalALPlugin`.getStringCompose(R.string.empty_weight_path),
    circleRadius: Float = with(LocalDensity.current) { 3.dp.toPx() },
    strokeWidth: Float = with(LocalDensity.current) { 2.dp.toPx() },
    circleColor: Color = WWTheme.wwColors.ww540,
    pathColor: Color = WWTheme.wwColors.ww540,
    circleBorderColor: Color = WWTheme.systemTokens.bgLight.colorRef,
    gradientColor: List<Color> =
        listOf(
            WWColors.light.ww530.copy(alpha = 0.2f),
            Color.Transparent
        )
) {
    // The Spacer has no content of its own, so its size comes entirely from the modifier and all
    // visuals come from drawBehind.
    Spacer(
        modifier =
            modifier
                .drawWithCache {
                    // Parse SVG path data and scale it to fit the canvas size
                    val androidPath = PathParser.createPathFromPathData(pathData)
                    // computeBounds with exact = true measures the curve itself rather than its
                    // control points.
                    val pathBounds = RectF()
                    androidPath.computeBounds(pathBounds, true)
                    // Scale uniformly by the smaller ratio so the path keeps its aspect ratio and
                    // fits inside the canvas. For example, a 300x100 canvas and 150x40 bounds give
                    // min(2.0, 2.5) = 2, so the path becomes 300x80. A zero-width or zero-height
                    // path makes this float division return Infinity or NaN.
                    val scale =
                        minOf(
                            size.width / pathBounds.width(),
                            size.height / pathBounds.height()
                        )
                    // This applies scale only, with no translation, so any offset of the bounds
                    // from the origin is scaled rather than removed.
                    val matrix = Matrix()
                    matrix.setScale(scale, scale)
                    androidPath.transform(matrix)
                    val path = androidPath.asComposePath()

                    // Create a path for the gradient fill to stretch from zero point to end point
                    val fillPath = Path().apply {
                        addPath(path)
                        // These lines run from the path's last point down to the bottom corners,
                        // and close() joins back to the path's first point. This forms the area
                        // under the line that the gradient fills.
                        lineTo(size.width, size.height) // Bottom-right corner
                        lineTo(0f, size.height) // Bottom-left corner
                        close() // Closes the path, connecting back to the starting point
                    }
                    // Everything above runs in the cache block, so the path is parsed and scaled
                    // again only when the size or the state it reads changes, not on every draw.
                    onDrawBehind {
                        val canvasSize = this.drawContext.size
                        // The clip is scoped by save/restore so it only affects the fill and the
                        // dashed line. The try/finally keeps the canvas balanced even if drawing
                        // throws.
                        this.drawContext.canvas.save()
                        try {
                            // Clip horizontally by the circle radius on both sides
                            this.drawContext.transform.clipRect(
                                left = circleRadius,
                                top = 0f,
                                right = size.width - circleRadius,
                                bottom = size.height,
                                clipOp = ClipOp.Intersect
                            )

                            // Draw the gradient fill
                            drawPath(
                                path = fillPath,
                                brush = Brush.verticalGradient(colors = gradientColor)
                            )

                            // Draw dashed line
                            drawPath(
                                path = path,
                                color = pathColor,
                                style =
                                    Stroke(
                                        width = strokeWidth,
                                        pathEffect =
                                            PathEffect.dashPathEffect(
                                                intervals = floatArrayOf(10f, 10f),
                                                phase = 0f
                                            )
                                    )
                            )
                        } finally {
                            this.drawContext.canvas.restore()
                            // Restoring the canvas drops the clip, so the circles drawn next can
                            // extend past the clipped edges. The outer circles are drawn first
                            // with a radius 4 pixels (not dp) larger, so they read as a border
                            // ring behind each inner circle. The right circles sit at the path's
                            // scaled bounds height, which is the path's bottom only when its
                            // bounds start at y = 0.
                            this.drawContext.size = canvasSize
                        }

                        // Draw left-most outer circle
                        drawCircle(
                            color = circleBorderColor,
                            radius = circleRadius + 4,
                            center = Offset(circleRadius, 5 * scale)
                        )
                        // Draw left-most circle
                        drawCircle(
                            color = circleColor,
                            radius = circleRadius,
                            center = Offset(circleRadius, 5 * scale)
                        )
                        // Draw right-most outer circle
                        drawCircle(
                            color = circleBorderColor,
                            radius = circleRadius + 4,
                            center =
                                Offset(
                                    size.width -
                                        circleRadius,
                                    pathBounds.height() * scale
                                )
                        )
                        // Draw right-most circle
                        drawCircle(
                            color = circleColor,
                            radius = circleRadius,
                            center =
                                Offset(
                                    size.width -
                                        circleRadius,
                                    pathBounds.height() * scale
                                )
                        )
                    }
                }
                .testTag("EMPTY_LINE_CHART_CANVAS")
    )
}
