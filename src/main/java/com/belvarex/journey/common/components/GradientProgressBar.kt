/*
 * Draws a horizontal, round-capped bar whose filled part is a left-to-right gradient sized by a
 * percentage on a 0 to 100 scale. A remembered Animatable that starts at 0 holds the displayed
 * value. An effect animates or snaps that value to each new percentage, and the Canvas redraws
 * from it on every animation frame.
 */
package com.belvarex.journey.common.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

@Composable
fun GradientProgressbar(modifier: Modifier,
                        percentage: Float,
                        backgroundIndicatorColor: Color = Color.LightGray.copy(alpha = 0.3f),
                        gradientColors: List<Color> = listOf(Color(0xFF6CE0C4), Color(0xFF40C7E7)),
                        animationDuration: Int = 2000,
                        animationDelay: Int = 0,
                        playAnimation: Boolean) {
    // animatable to store percentage value
    val animatedPercentage = remember { Animatable(0F) }
    // animate (or snap) the progress to the given percentage with animation duration and delay
    LaunchedEffect(percentage, playAnimation) {

        // Keyed on percentage and playAnimation, so this re-runs whenever either one changes.
        if (playAnimation)
            // The animation starts from the value currently shown, not from 0: a change from 40 to
            // 70 sweeps only the 30-point gap over animationDuration ms, after animationDelay ms.
            animatedPercentage.animateTo(percentage, tween(animationDuration, animationDelay))
        else
            animatedPercentage.snapTo(percentage)
    }
    // Each stroke is centred on y = 0 and is as thick as the canvas height.
    Canvas(modifier = modifier, onDraw = {
        // caps on the progress bar
        val lineCap = StrokeCap.Round
        // background
        drawLine(
            backgroundIndicatorColor,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = size.height,
            cap = lineCap
        )
        // progress bar
        val canvasWidth = size.width
        val canvasHeight = size.height

        val progressBestWidth = animatedPercentage.value / 100 * canvasWidth

        if (progressBestWidth > 0F)
        {
            // For example, a value of 25 on a 200 px wide canvas gives a 50 px fill; the guard
            // skips drawing when the value is 0 or below.
            drawLine(brush = Brush.linearGradient(gradientColors),
                start = Offset(0f, 0f),
                end = Offset(progressBestWidth, 0f),
                strokeWidth = canvasHeight,
                cap = lineCap)
        }
    })
}
