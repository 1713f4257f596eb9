/*
 * Layout callback that writes the leading action's measured width, in pixels, into shared int
 * state each time it is given coordinates.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class HeaderLeadingActionWidthTracker(
    private val leadingActionWidth: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        leadingActionWidth.intValue = coordinates.size.width
    }
}
