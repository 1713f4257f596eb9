package com.belvarex.e2etrackingflow.details.common.ui

import android.view.MotionEvent

import androidx.compose.ui.focus.FocusManager

internal class TouchMoveFocusClearer(
    private val focusManager: FocusManager,
) : (MotionEvent) -> Unit {
    // Drops the current focus as soon as the user drags.
    override fun invoke(motionEvent: MotionEvent) {
        // Only drag events clear focus; taps and other actions leave focus alone.
        if (motionEvent.action == MotionEvent.ACTION_MOVE) {
            focusManager.clearFocus()
        }
    }
}
