/*
 * Result of PathPlotter.getPathsForPoints: the tagged paths plus the last input point and its
 * placement.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.geometry.Offset

data class PlotPaths(
    val pathList: List<PathPlacement>,
    val lastPoint: Offset?,
    val lastPointPlacement: PointPlacement?
)
