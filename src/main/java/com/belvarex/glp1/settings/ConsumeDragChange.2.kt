package com.belvarex.glp1.settings

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Consumes every drag change it receives.
 */
internal val consumeDragChange = { change: PointerInputChange, _: Offset -> change.consume() }
