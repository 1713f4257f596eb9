package com.belvarex.glp1.settings

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Object that consumes each drag change event.
 */
internal object ConsumeDragChange : (PointerInputChange, Offset) -> Unit {
    /**
     * Consumes every change so parent gestures never see this drag.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
    }
}

/**
 * Consumes every drag change it receives.
 */
internal val consumeDragChange = { change: PointerInputChange, _: Offset -> change.consume() }
