/*
 * Classifies a plotted point by comparing its y coordinate with three fixed y positions. Compose
 * canvas y grows downward, so larger y values lie lower on the plot.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.geometry.Offset

internal class PointLocator(
    private val belowYPosition: Float,
    private val aboveYPosition: Float,
    private val maximumYPosition: Float
) {

    fun getPointPlacement(point: Offset): PointPlacement =
        when {
            // Checked first, so a point exactly on the maximum position is never reported as
            // AboveRange or BelowRange.
            point.y == maximumYPosition -> PointPlacement.OnMaximum
            // Checked before the above-range test. A y equal to either boundary falls through to
            // InRange.
            point.y > belowYPosition -> PointPlacement.BelowRange
            point.y < aboveYPosition -> PointPlacement.AboveRange
            else -> PointPlacement.InRange
        }
}
