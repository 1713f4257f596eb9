/*
 * Wraps animateFloatAsState with a tween or a spring spec and forwards its finish callback. It
 * also plays a bundled Lottie confetti file four times at 400dp, writing true under a preference
 * key once that file has loaded.
 */
package com.belvarex.onb_roadmap.ui.animation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.onb_roadmap.R

/**
 * The returned State eases toward targetValue over durationMillis, after delayMillis, each time
 * targetValue changes; onComplete runs from the finished listener.
 */
@Composable
fun tweenTransition(
    targetValue: Float,
    durationMillis: Int = 300,
    delayMillis: Int = 0,
    onComplete: () -> Unit = {}
): State<Float> {
    return animateFloatAsState(
        targetValue = targetValue,
        animationSpec = tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis
        ),
        finishedListener = { onComplete() }
    )
}

/**
 * A damping ratio of 0.5 is below 1, so the value overshoots and then settles; the spring has no
 * fixed duration.
 */
@Composable
fun springTransition(
    targetValue: Float,
    dampingRatio: Float = 0.5f,
    stiffness: Float = 200f,
    onComplete: () -> Unit = {}
): State<Float> {
    return animateFloatAsState(
        targetValue = targetValue,
        animationSpec = spring(
            dampingRatio = dampingRatio,
            stiffness = stiffness
        ),
        finishedListener = { onComplete() }
    )
}

@Composable
internal fun ConfettiAnimation(
    key: String,
    userPreference: UserPreferencesManager,
) {
    val confettiSpec = LottieCompositionSpec.RawRes(R.raw.confetti)
    val lottieComposition by rememberLottieComposition(confettiSpec)

    // Progress stays at 0 until the composition loads, then runs four iterations and stops.
    val progress by animateLottieCompositionAsState(
        lottieComposition,
        isPlaying = true,
        restartOnPlay = false,
        iterations = 4
    )

    // Kept as the result object so that isSuccess can be read below.
    val compositionResult = rememberLottieComposition(confettiSpec)
    LottieAnimation(
        composition = lottieComposition,
        progress = progress,
        modifier = Modifier.size(400.dp)
    )

    // Remember that the confetti has been shown once the animation has loaded
    if (compositionResult.isSuccess) {
        // Runs during composition, so it repeats on each recomposition after loading.
        userPreference.putBoolean(key, true)
    }
}
