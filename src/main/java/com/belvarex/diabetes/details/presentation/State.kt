/*
 * Immutable Mavericks screen state for the diabetes details view: date window, selected tracker
 * date, glucose range, chart and tooltip models, per-day tracked entries, units and loading flags.
 * It is changed only by copying with new values, and every property has a default so an initial
 * state can be built without arguments.
 */
package com.belvarex.diabetes.details.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.diabetes.details.ui.DetailsTooltipModel
import com.belvarex.diabetes.details.ui.GlucoseRange
import com.belvarex.diabetes.domain.model.TrackedEntriesOfDay
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.LineChartModel
import java.util.Date

/**
 * Before any data arrives, isLoading is true, the chart axis spans 0 to 0, glucoseUnit is UNKNOWN,
 * and the weight-tracked and connect-device-card flags start true.
 */
data class State(
    val startDate: Date = Date(),
    val endDate: Date = Date(),
    val trackerSelectedDate: Date = Date(),
    val glucoseRange: GlucoseRange = GlucoseRange.EMPTY,
    val toolTipModel: DetailsTooltipModel? = null,
    val chartModel: LineChartModel = LineChartModel(AxisValueRange(0f, 0f)),
    val hasTrackedWeightThisWeek: Boolean = true,
    val showTodayTooltip: Boolean = false,
    val entriesOfDay: List<TrackedEntriesOfDay> = emptyList(),
    val glucoseUnit: BgUnits = BgUnits.UNKNOWN,
    val weightUnit: String = "",
    val isRefreshing: Boolean = false,
    val shouldDisplayConnectDeviceCard: Boolean = true,
    val autoScrollToTop: Boolean = false,
    val isLoading: Boolean = true,
) : MavericksState
