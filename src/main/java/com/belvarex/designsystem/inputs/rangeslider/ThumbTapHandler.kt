/*
 * Connects a slider thumb's pointer input to tap detection, passing each press to
 * ThumbPressGesture, which emits press, release or cancel interactions on the shared interaction
 * source.
 */
package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Tap handler for a [RangeSlider] thumb.
 * @param interactionSource interaction source
 */
internal class ThumbTapHandler(
    private val interactionSource: MutableInteractionSource
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps handling gestures until its coroutine is cancelled, so invoke
        // does not return after a single tap.
        scope.detectTapGestures(
            onPress = ThumbPressGesture(interactionSource)
        )
    }
}
