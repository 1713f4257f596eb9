/*
 * User events on the body analysis screen: picking or clearing a chart dot, switching the
 * measurement tab and toggling expand/collapse.
 */
package com.belvarex.weight.bodyanalysis.presentation

import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.weight.bodymeasurement.presentation.MeasurementType

sealed class Action {
    data class ChartDotSelected(val selectedDot: SelectedDot) : Action()
    data class TabSelected(val measurementType: MeasurementType) : Action()
    object ChartNothingSelected : Action()
    object ExpandCollapseClicked : Action()
}
