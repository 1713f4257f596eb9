/*
 * Layout callback that writes the action menu's measured width, in pixels, into shared int state
 * each time it receives coordinates.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class HeaderActionMenuWidthTracker(
    private val actionMenuWidth: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        actionMenuWidth.intValue = coordinates.size.width
    }
}
