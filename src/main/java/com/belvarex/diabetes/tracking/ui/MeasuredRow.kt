/*
 * Holds one wrapped line's placeables with its running width and height.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.ui.layout.Placeable

internal data class MeasuredRow(
    val items: MutableList<Placeable>,
    var width: Int,
    var height: Int
)
