package com.belvarex.uicomponents.chart.graph

/**
 * The values an axis of a [WWLineChart] spans, from [min] to [max].
 */
data class AxisValueRange(
    val min: Float,
    val max: Float,
)
