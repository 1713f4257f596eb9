/*
 * Immutable styling settings for the glucose plot: line styles for in-range, below-range,
 * above-range and on-maximum segments, the end circle's radius and fill color, low and high point
 * styling, and the no-data state.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class PlotProperties(
    val inRangeLineProperty: LineProperty,
    val belowRangeLineProperty: LineProperty,
    val aboveRangeLineProperty: LineProperty,
    val onMaximumLineProperty: LineProperty,
    val endCircleRadius: Dp,
    val endCircleFillColor: Color,
    val lowPointProperties: ExtremePointProperties,
    val highPointProperties: ExtremePointProperties,
    val noDataProperties: NoDataProperties
)
