package com.belvarex.glp1.settings

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects drag gestures and consumes each drag change.
 */
private val dragModifierHandler: suspend PointerInputScope.() -> Unit =
    { detectDragGestures(onDrag = consumeDragChange) }
