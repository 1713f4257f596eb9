package com.belvarex.uicomponents.chart.graph

/**
 * Data model that holds information used to display the series line chart and column slider.
 * @param xAxisRange XAxis model
 * @param left Optional YAxis model for the left yAxis
 * @param right Optional YAxis model for the right yAxis
 * @param isLoading Whether the chart data is still loading
 */
data class LineChartModel(
    val xAxisRange: AxisValueRange,
    val left: AxisValuesModel? = null,
    val right: AxisValuesModel? = null,
    val isLoading: Boolean = true,
) {
    /**
     * isLoading is left out of this string, so two models that differ only in loading state print
     * the same.
     */
    override fun toString(): String =
        "XRange: $xAxisRange, \nLeft: $left \nRight: $right"
}
