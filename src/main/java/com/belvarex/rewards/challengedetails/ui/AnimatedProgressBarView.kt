/*
 * Draws a horizontal progress bar clipped to a pill shape, with a full-width background track and
 * a brush-filled segment sized to an animated fraction of the width. When shouldAnimate is true,
 * the fill first targets zero and a one-time effect then switches it to progress, so the bar grows
 * over 500 ms.
 */
package com.belvarex.rewards.challengedetails.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.clipPath

@Composable
fun AnimatedProgressBarView(
    brush: Brush,
    progress: Float,
    modifier: Modifier = Modifier,
    shouldAnimate: Boolean = false,
    background: Color,
) {
    // Starts as true so that, when shouldAnimate is set, the bar begins at zero
    // and then animates up to progress once the effect below clears the trigger
    var animationTrigger by remember { mutableStateOf(true) }
    // On the first composition with shouldAnimate true this is 0f. Once the effect clears the
    // trigger it becomes progress, and any later change to progress animates directly.
    val targetProgress = if (shouldAnimate && animationTrigger) 0f else progress
    val animatedProgress by animateFloatAsState(
        targetValue = targetProgress,
        animationSpec = tween(
            durationMillis = 500,
        ),
    )
    // Keyed on a constant, so it runs once when the composable enters composition and reads
    // shouldAnimate only at that moment.
    LaunchedEffect(true) {
        if (shouldAnimate) {
            animationTrigger = false
        }
    }
    Canvas(
        modifier = modifier,
    ) {
        val height = size.height
        // A corner radius of half the height turns both ends into semicircles; an 8 px tall bar
        // gets 4 px radii.
        val clipPath = Path().apply {
            addRoundRect(
                roundRect = RoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    radiusX = height / 2,
                    radiusY = height / 2,
                ),
            )
        }

        clipPath(clipPath, ClipOp.Intersect) {
            // A stroke as wide as the height, centred on the midline, covers the full height. The
            // clip trims the round caps that would spill past the ends.
            drawLine(
                color = background,
                start = Offset(0f, size.height / 2f),
                end = Offset(size.width, size.height / 2f),
                strokeWidth = size.height,
                cap = StrokeCap.Round,
            )
            // A butt cap keeps the fill ending exactly at animatedProgress times width, so 0.25 on
            // a 200 px bar ends at x = 50. The clip rounds the left end.
            drawLine(
                brush = brush,
                start = Offset(0f, size.height / 2f),
                end = Offset(animatedProgress * size.width, size.height / 2),
                strokeWidth = size.height,
                cap = StrokeCap.Butt,
            )
        }
    }
}
