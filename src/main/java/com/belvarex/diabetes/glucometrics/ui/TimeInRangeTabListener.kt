package com.belvarex.diabetes.glucometrics.ui

import com.belvarex.uicomponents.chart.graph.SelectedDot

/**
 * Callbacks for the time in range tab and its [TirLineChart].
 */
interface TimeInRangeTabListener {

    /**
     * Called when the time in range tab should be reloaded.
     */
    val onReloadTirTab: () -> Unit

    /**
     * Called with the [SelectedDot] when a dot of the [TirLineChart] is selected.
     */
    val onChartDotSelected: (SelectedDot) -> Unit

    /**
     * Called when nothing is selected in the [TirLineChart].
     */
    val onChartNothingSelected: () -> Unit
}
