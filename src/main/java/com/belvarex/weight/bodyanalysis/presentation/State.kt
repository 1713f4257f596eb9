/*
 * Mavericks state for the body-analysis screen. Only measurementType and targetDate lack defaults
 * and must be supplied; the chart starts with a zero-to-zero axis range and the description starts
 * expanded.
 */
package com.belvarex.weight.bodyanalysis.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.weight.bodyanalysis.ui.AnalysisTooltipModel
import com.belvarex.weight.bodymeasurement.presentation.MeasurementType
import java.util.Date

/**
 * Maverick State class that manages internal state for this feature
 */


data class State(
    val measurementType: MeasurementType,
    val lastEntry: LastEntry? = null,
    val toolTipModel: AnalysisTooltipModel? = null,
    val chartModel: LineChartModel = LineChartModel(AxisValueRange(0f, 0f)),
    val descriptionExpanded: Boolean = true,
    val targetDate: Date
) : MavericksState {

    /**
     * Newest reading, with its date already formatted as text and its percentage.
     */
    data class LastEntry(
        val formattedDate: String,
        val percentage: Float,
    )
}
