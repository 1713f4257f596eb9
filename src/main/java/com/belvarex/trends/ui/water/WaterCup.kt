/*
 * Draws a trapezoid cup outline with water filled up to an animated level under a gently curved
 * surface. The composable gets a fill factor from trendsAnimation, which is given percentage as
 * its end value. It then builds the cup and water paths in drawWithCache. It draws the water
 * clipped to the area below the curve, then strokes the cup outline on top.
 */
package com.belvarex.trends.ui.water

import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.ui.common.trendsAnimation

/**
 * Represents a water cup filled with water up to the [percentage] multiplied by maximum water
 * capacity. [percentage] values range from [0f..1f].
 */
@Composable
fun WaterCup(
    percentage: Float,
    modifier: Modifier = Modifier,
    animationEnabled: Boolean = true,
    maxCurveAmplitude: Float = with(LocalDensity.current) { 4.dp.toPx() },
    cupColor: Color = WWTheme.wwColors.ww560,
    waterColor: Color = WWTheme.wwColors.ww11060,
    cupPathStyle: Stroke = Stroke(
        width = with(LocalDensity.current) { 1.dp.toPx() },
        pathEffect = PathEffect.cornerPathEffect(radius = with(LocalDensity.current) { 1.dp.toPx() })
    ),
    animationDuration: Int = 750,
    animationDelay: Int = 0,
    itemState: AnimationState
) {
    // The result is used below as the filled fraction of the cup's height.
    val animationFactor = trendsAnimation(
        animationLength = animationDuration,
        initialAlpha = 0f,
        animationEnd = percentage,
        itemState = itemState,
        delayLength = animationDelay,
        fadeIn = animationEnabled
    )

    // The Spacer has no content of its own, so everything shown comes from the draw modifier and
    // its size comes from the passed modifier.
    Spacer(
        modifier = modifier
            .drawWithCache {
                // Outline of the cup: a trapezoid narrowing towards the bottom
                val cupPath = Path()
                val fillPathWidth = size.width
                val fillPathHeight = size.height
                // The path starts at the origin, so the top edge spans the full width while the
                // bottom is inset 12% per side; with width 100 the bottom runs from 12 to 88.
                cupPath.lineTo(fillPathWidth, 0f)
                cupPath.lineTo(fillPathWidth * 0.88f, fillPathHeight)
                cupPath.lineTo(fillPathWidth * 0.12f, fillPathHeight)
                cupPath.close()

                // This is the y of the water surface from the top: with height 200 and factor 0.25
                // it is 150, and factor 1 gives 0 (full).
                val distanceDown = fillPathHeight - animationFactor * fillPathHeight
                // Marks the top 5% of the cup, where the wave is flattened.
                val maxHeight = fillPathHeight * 0.05f

                // When the water level is approaching the top of the cup, the water curve
                // animation will smoothly transition into a straight line by decreasing its
                // amplitude.
                val curveAmplitude = when {
                    // Amplitude scales linearly to zero at the brim: with maxHeight 10 and
                    // distanceDown 5 it is half of maxCurveAmplitude.
                    distanceDown in 0f..maxHeight -> maxCurveAmplitude * (distanceDown / maxHeight)
                    // An empty cup gets a flat surface lying on the bottom edge.
                    distanceDown == fillPathHeight -> 0f
                    else -> maxCurveAmplitude
                }
                // Area below the curved water surface that gets filled with water
                val fillPath = Path()
                fillPath.moveTo(0f, distanceDown)

                // Control points on opposite sides of the level make an S-shaped wave, lower near
                // the left quarter and higher near the right quarter, since y grows downward.
                fillPath.cubicTo(
                    fillPathWidth * 0.25f,
                    distanceDown + curveAmplitude,
                    fillPathWidth * 0.75f,
                    distanceDown - curveAmplitude,
                    fillPathWidth,
                    distanceDown
                )

                // This closes along the cup's bottom corners; the clip below trims the water to
                // the slanted walls.
                fillPath.lineTo(fillPathWidth * 0.88f, fillPathHeight)
                fillPath.lineTo(fillPathWidth * 0.12f, fillPathHeight)
                fillPath.close()

                onDrawBehind {
                    // Filling cupPath inside an Intersect clip paints only the cup interior that
                    // lies below the surface.
                    clipPath(fillPath, clipOp = ClipOp.Intersect) {
                        drawPath(cupPath, waterColor)
                    }

                    // The outline is drawn after the water so the stroke stays visible on top of
                    // it.
                    drawPath(
                        path = cupPath,
                        color = cupColor,
                        style = cupPathStyle
                    )
                }
            }
            .testTag("WATER_CUP_CANVAS")
    )
}
