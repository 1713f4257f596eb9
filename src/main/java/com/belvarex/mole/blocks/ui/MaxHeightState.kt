/*
 * Holds an optional maximum height as Compose state, so readers recompose whenever it is
 * reassigned.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp

internal class MaxHeightState(
    maxHeight: Dp? = null
) {
    var maxHeight by mutableStateOf(maxHeight)
}
