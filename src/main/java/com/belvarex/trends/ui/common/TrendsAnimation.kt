/*
 * Returns an alpha value held in remembered state, animated with a tween only while the item state
 * is CREATED. With fadeIn the value starts at initialAlpha, and an effect moves it to animationEnd
 * once the state leaves UNSET. Without fadeIn it starts at animationEnd and stays there.
 */
package com.belvarex.trends.ui.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.belvarex.trends.presentation.model.common.AnimationState

@Composable
fun trendsAnimation(
    animationLength: Int = 750,
    delayLength: Int = 0,
    fadeIn: Boolean = true,
    initialAlpha: Float = 0.0f,
    animationEnd: Float = 1.0f,
    itemState: AnimationState
): Float {

    var alphaValue by remember { mutableStateOf(if (fadeIn) { initialAlpha } else animationEnd) }

    // In any state other than CREATED the raw target is returned, so the change is a jump (for
    // example 0 to 1 at once) rather than a 750 ms fade.
    val animatedAlpha = if (itemState == AnimationState.CREATED) {
        animateFloatAsState(
            targetValue = alphaValue,
            animationSpec = tween(animationLength, delayLength),
            label = "Trends Animation"
        ).value
    } else {
        alphaValue
    }

    if (fadeIn) {
        // Keyed on itemState and animationEnd, so the effect reruns on each state or target change;
        // once the target is set to animationEnd it is never reset.
        LaunchedEffect(key1 = itemState, key2 = animationEnd) {
            if (itemState != AnimationState.UNSET) {
                alphaValue = animationEnd
            }
        }
    }

    return animatedAlpha
}
