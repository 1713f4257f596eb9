/*
 * Two shapes of chart axis data: both carry entries, and the fixed one also sets a value range
 * whose minimum defaults to zero.
 */
package com.belvarex.uicomponents.chart.graph

import com.github.mikephil.charting.data.Entry

interface AxisValuesModel {
    val entries: List<Entry>

    data class FixedRangeValuesModel(
        override val entries: List<Entry>,
        val maximumValue: Float,
        val minimumValue: Float = 0f
    ) : AxisValuesModel

    data class VariableRangeValuesModel(override val entries: List<Entry>) : AxisValuesModel
}
