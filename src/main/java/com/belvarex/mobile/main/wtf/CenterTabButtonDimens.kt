package com.belvarex.mobile.main.wtf

import androidx.compose.ui.unit.dp

/**
 * Centralizes all dimensions related to the center tab button and its cutout in the bottom navigation.
 */
object CenterTabButtonDimens {
    // The size of the center tab button itself.
    val size = 60.dp

    // The size of the cutout area in the navigation bar, which is larger than the button.
    val cutoutSize = 72.dp

    // The size of the icon within the center tab button.
    val iconSize = 36.dp
}
