package com.belvarex.designsystem.inputs.rangeslider

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/**
 * Press gesture handler for a [RangeSlider] thumb. Holds a reference to the interaction source
 * to emit press, release, and cancel interactions while awaiting the pointer up event.
 */
internal class ThumbPressGesture(
    private val interactionSource: MutableInteractionSource
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        val press = PressInteraction.Press(offset)
        // The same Press instance is reused below so Release and Cancel pair with it; a fresh
        // Press would leave the original press unmatched for indication.
        interactionSource.emit(press)
        try {
            scope.awaitRelease()
            interactionSource.emit(PressInteraction.Release(press))
        } catch (e: GestureCancellationException) {
            // Cancellation ends the press without a Release, so Cancel must be emitted or
            // observers stay in the pressed state.
            interactionSource.emit(PressInteraction.Cancel(press))
        }
    }
}
