/*
 * Pairs a path with its placement, defaulting to an empty in-range path.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.graphics.Path

data class PathPlacement(
    val path: Path = Path(),
    val placement: PointPlacement = PointPlacement.InRange
)
