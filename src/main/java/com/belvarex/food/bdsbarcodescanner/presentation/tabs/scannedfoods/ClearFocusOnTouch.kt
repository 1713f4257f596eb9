/*
 * Clears Compose focus when a touch event reports movement; down and up events leave focus alone,
 * so only a drag removes it.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import android.view.MotionEvent
import androidx.compose.ui.focus.FocusManager

private class ClearFocusOnTouch(private val focusManager: FocusManager) : Function1<MotionEvent, Unit> {
    override fun invoke(motionEvent: MotionEvent) {
        if (motionEvent.action == MotionEvent.ACTION_MOVE) focusManager.clearFocus()
    }
}
