/*
 * Layout callback that writes a node's measured width, in pixels, into shared float state, so
 * anything reading that state sees each new width.
 */
package com.belvarex.designsystem.lists.actionrow

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

internal class MovedWidthUpdater(
    private val movedWidth: MutableFloatState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        movedWidth.floatValue = coordinates.size.width.toFloat()
    }
}
