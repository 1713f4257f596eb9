/*
 * Layout callback that writes the title's measured width, in pixels, into shared int state each
 * time it receives coordinates.
 */
package com.belvarex.designsystem.navigation.headers

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class HeaderTitleWidthTracker(
    private val titleWidth: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        titleWidth.intValue = coordinates.size.width
    }
}
