/*
 * Immutable Mavericks screen state holding time-in-range figures, weight change and unit, an
 * averaged range with its dates, chart and tooltip models, and data and error flags.
 */
package com.belvarex.diabetes.glucometrics.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.diabetes.glucometrics.ui.GlucometricsTooltipModel
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.LineChartModel
import java.util.Date

/**
 * Every field has a default, so State() with no arguments gives the initial empty state.
 */
data class State(
    val dailyTir: Int? = null,
    val last14DaysTir: Int? = null,
    val last14DaysWeightChange: Float? = null,
    val weightUnit: String = "",
    val avgTirStartDate: Date? = null,
    val avgTirEndDate: Date? = null,
    val avgTir: Int? = null,
    val hasTrackedWeightThisWeek: Boolean = false,
    val hasGlucoseData: Boolean = false,
    val graphModel: LineChartModel =
        LineChartModel(
            AxisValueRange(0f, 0f)
        ),
    val toolTipModel: GlucometricsTooltipModel? = null,
    val isFullScreenError: Boolean = false
) : MavericksState
