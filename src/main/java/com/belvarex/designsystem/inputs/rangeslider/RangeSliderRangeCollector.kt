package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.ranges.ClosedFloatingPointRange

/**
 * For each range received from [channel] (or a newer one, if already queued), launches a child
 * coroutine that animates [animatedStart] and then [animatedEnd] to the target values where
 * they differ from the current targets.
 */
internal suspend fun CoroutineScope.collectRanges(
    channel: Channel<ClosedFloatingPointRange<Float>>,
    animatedStart: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    animatedEnd: Animatable<Float, AnimationVector1D>,
) {
    var latestRange: ClosedFloatingPointRange<Float>? = null
    for (newRange in channel) {
        // Takes at most one newer queued range, so a burst of updates skips straight to the latest
        // instead of animating through each.
        val targetRange = channel.tryReceive().getOrNull() ?: newRange
        latestRange = targetRange
        launch {
            // Comparing with targetValue avoids restarting an animation that is already heading to
            // this value.
            if (targetRange.start != animatedStart.targetValue) {
                animatedStart.animateTo(targetRange.start, animationSpec)
            }
            if (latestRange === targetRange && targetRange.endInclusive != animatedEnd.targetValue) {
                // The end animates only after the start animation finishes, because animateTo
                // suspends until done.
                animatedEnd.animateTo(targetRange.endInclusive, animationSpec)
            }
        }
    }
}
