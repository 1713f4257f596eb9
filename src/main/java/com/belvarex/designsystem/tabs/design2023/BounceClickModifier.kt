/*
 * Shrinks an element while it is pressed and springs it back on release. A two-state press flag
 * sets a target scale, which an animated float follows and a graphics layer draws. Presses are
 * tracked only while isSelected is false.
 */
package com.belvarex.designsystem.tabs.design2023

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

private enum class ClickState { IDLE, PRESSED }

fun Modifier.bounceClick(
    isSelected: Boolean,
) = composed {
    var clickState by remember { mutableStateOf(ClickState.IDLE) }

    val spring = spring<Float>(dampingRatio = Spring.DampingRatioLowBouncy,stiffness = Spring.StiffnessLow)

    // The target is 1 when idle and 0.9 when pressed, a 10% shrink, reached with a low-stiffness,
    // slightly bouncy spring.
    val scale by animateFloatAsState(
        targetValue = if (clickState == ClickState.IDLE) 1f else 0.9f,
        animationSpec = spring
    )

    val altClick = if (!isSelected) {
        // Keyed on clickState, so each state change restarts this block and each run waits for one
        // transition: a press first, then its release.
        Modifier.pointerInput(clickState) {
            awaitPointerEventScope {
                clickState = when (clickState) {
                    ClickState.IDLE -> {
                        // Passing false counts a down even if a click handler already consumed it.
                        awaitFirstDown(false)
                        ClickState.PRESSED
                    }

                    ClickState.PRESSED -> {
                        waitForUpOrCancellation()
                        ClickState.IDLE
                    }
                }
            }
        }
    } else {
        Modifier
    }

    graphicsLayer {
        scaleX = scale
        scaleY = scale
    }.then(altClick)
}
