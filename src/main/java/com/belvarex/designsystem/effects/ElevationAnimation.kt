/*
 * Animates between elevations by blending every shadow property rather than swapping shadows
 * outright. A 0-to-1 progress Animatable and the start and end elevations feed a derived state
 * that interpolates them at the current progress.
 */
package com.belvarex.designsystem.effects

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp

/**
 * Fire-and-forget animation function for [Elevation].
 */
@Composable
public fun animateElevationAsState(
    targetValue: Elevation,
    animationSpec: AnimationSpec<Float>,
    finishedListener: ((Elevation) -> Unit)? = null,
): State<Elevation> {
    val animatable = remember { Animatable(initialValue = 0f) }

    // Start and end of the current blend; both begin at the first target, so nothing moves until
    // the target changes.
    val previousElevation = remember { mutableStateOf(targetValue) }

    val nextElevation = remember { mutableStateOf(targetValue) }

    val elevationState = remember(animatable.value) {
        derivedStateOf {
            lerp(
                start = previousElevation.value,
                stop = nextElevation.value,
                fraction = animatable.value,
            )
        }
    }

    // Restarts on each new target or spec. The blend shown so far becomes the new start before the
    // end changes and progress snaps to 0, so an interrupted animation resumes without a jump. For
    // example, stopping halfway from Raised to Floating makes the new start's first-shadow opacity
    // 0.07.
    LaunchedEffect(animationSpec, targetValue) {
        previousElevation.value = elevationState.value
        nextElevation.value = targetValue
        animatable.snapTo(0f)
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = animationSpec,
        )
        // Reached only when animateTo completes, because a key change cancels this coroutine
        // first, so interrupted runs never report.
        finishedListener?.invoke(elevationState.value)
    }
    return elevationState
}

private fun lerp(
    start: Elevation,
    stop: Elevation,
    fraction: Float,
): Elevation =
    IntermediateElevation(
        firstShadow = lerp(start.firstShadow, stop.firstShadow, fraction),
        secondShadow = lerp(start.secondShadow, stop.secondShadow, fraction),
    )

/**
 * Linear blend of each field. At fraction 0.5, a blur going from 4.dp to 32.dp gives 18.dp.
 */
private fun lerp(
    start: ElevationShadow,
    stop: ElevationShadow,
    fraction: Float,
): ElevationShadow =
    ElevationShadow(
        opacity = lerp(start.opacity, stop.opacity, fraction),
        blur = lerp(start.blur, stop.blur, fraction),
        xOffset = lerp(start.xOffset, stop.xOffset, fraction),
        yOffset = lerp(start.yOffset, stop.yOffset, fraction),
        spread = lerp(start.spread, stop.spread, fraction),
    )
