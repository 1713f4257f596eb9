/*
 * Layout callback that writes the parent's measured width, in pixels, into shared int state each
 * time it receives coordinates.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class HeaderParentWidthTracker(
    private val parentWidth: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        parentWidth.intValue = coordinates.size.width
    }
}
