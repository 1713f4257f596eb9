package com.belvarex.glp1.settings

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Object for consuming drag gestures to prevent gesture propagation.
 */
internal object DragConsumeHandler : PointerInputEventHandler {
    /**
     * Detects drags on this element so touches stop here instead of moving content behind it.
     */
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(onDrag = ConsumeDragChange)
    }
}
