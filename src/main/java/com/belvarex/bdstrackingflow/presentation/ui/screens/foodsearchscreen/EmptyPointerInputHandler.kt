package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Receives pointer input without reacting to it.
internal object EmptyPointerInputHandler : PointerInputEventHandler {

    /**
     * Empty body: pointer events are accepted here but produce no action.
     */
    override suspend fun PointerInputScope.invoke() {
    }
}
