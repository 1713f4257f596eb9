/*
 * Writes the height, in pixels, of each laid-out node it receives into a shared int state,
 * replacing the previous value.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class BottomBarHeightListener(
    private val bottomBarHeight: MutableIntState,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        bottomBarHeight.intValue = it.size.height
    }
}
