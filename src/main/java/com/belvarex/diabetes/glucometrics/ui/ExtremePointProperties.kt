/*
 * Describes how an extreme point's icon sits relative to the plot.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.unit.Dp

data class ExtremePointProperties(
    val distanceToPlot: Dp,
    val iconPlacement: IconPlacement,
) {
    enum class IconPlacement {
        Below, Above
    }
}
