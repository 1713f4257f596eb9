/*
 * Holds the Mavericks screen state for the weight journey screen, which is immutable and replaced
 * through copy as results arrive. Async fields track load progress from Uninitialized through to
 * success or Fail, while the nested models group chart, header, measurement and milestone data.
 * The screen's full-screen error decision is derived from the header error and the weight data
 * load.
 */
package com.belvarex.weight.weightjourney.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.trends.presentation.model.weight.WeightTrendSectionUiModel
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.weight.bodymeasurement.presentation.MeasurementUiModel
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.graph.domain.models.CoreWeightData
import com.belvarex.weight.graph.domain.models.CoreWeightEntry
import com.belvarex.weight.weightchart.ui.compose.WeightTooltipModel
import com.belvarex.weight.weightchart.ui.model.ChartUiModel
import com.belvarex.weight.weightlog.ui.model.WeightLogItemUiModel
import com.belvarex.weight.weightprofileplugin.domain.WeightData
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel
import java.util.Date
import java.util.LinkedHashMap

data class State(
    val weightDataLoaded: Async<WeightDataLoaded?> = Uninitialized,
    val bdsWeightLogList: List<WeightLogItemUiModel> = emptyList(),
    val numberToDisplay: Int = 5,
    val weightProfileData: Async<WeightProfileDataLoaded?>? = Uninitialized,
    val bodyMeasurementsLoaded: Async<BodyMeasurementsLoaded?> = Uninitialized,
    val weightGraphBDS: WeightGraphBDS = WeightGraphBDS(),
    val weightJourneyHeaderModel: WeightJourneyHeaderModel = WeightJourneyHeaderModel(),
    val loadedWeightMilestone: Async<WeightMilestone?> = Uninitialized,
    val error: Error = Error.None,
    val event: Event? = null,
    val shouldShowConnectDeviceCard: Boolean = false,
    val isTrackWeightButtonEnabled: Boolean = true,
    val startWeightEntry: CmxWeightItem? = null,
    val weightTrend: WeightTrendSectionUiModel = WeightTrendSectionUiModel(),
) : MavericksState {
    /**
     * Because && binds tighter than ||, this reads as (header error set and not Error.None) or
     * weightDataLoaded is Fail. For example, a null header error with a Fail load gives true,
     * while Error.None with a successful load gives false.
     */
    fun shouldShowLegacyFullScreenError(): Boolean {
        return weightJourneyHeaderModel.error != null && weightJourneyHeaderModel.error != Error.None ||
            weightDataLoaded is Fail
    }

    @Deprecated("")
    data class WeightDataLoaded(
        val weightEntries: ChartUiModel?,
        val weightLogList: List<WeightLogItemUiModel>,
        val forceRefresh: Boolean
    )

    @Deprecated("")
    data class WeightProfileDataLoaded(
        val weightProfileData: WeightData?
    )

    /**
     * hideCards defaults to false, so the cards stay visible unless the producer of this model
     * sets it to true.
     */
    data class BodyMeasurementsLoaded(
        val bodyMeasurements: List<MeasurementUiModel>,
        val lastUpdated: String,
        val hideCards: Boolean = false,
    )

    data class WeightGraphDataLoaded(
        val weightGraphData: CoreWeightData?
    )

    /**
     * The defaults describe an empty graph with null dates, an axis range of 0 to 0 and isLoading
     * set to true, so a fresh State reports the graph as loading. weightEntries is a
     * LinkedHashMap, so iterating it follows insertion order rather than key order.
     */
    data class WeightGraphBDS(
        val startGraphDate: Date? = null,
        val endGraphDate: Date? = null,
        val weightUnit: String = "",
        val hasTrackedWeightThisWeek: Boolean = true,
        val weightEntries: LinkedHashMap<Float, CoreWeightEntry> = LinkedHashMap(),
        val lineChartModel: LineChartModel = LineChartModel(AxisValueRange(0f, 0f)),
        val toolTipModel: WeightTooltipModel? = null,
        val isLoading: Boolean = true
    )

    /**
     * Both a null error and Error.None count as no error in shouldShowLegacyFullScreenError.
     */
    data class WeightJourneyHeaderModel(
        val isLoading: Boolean = false,
        val isWeightTracked: Boolean = false,
        val title: String = "",
        val description: String = "",
        val sinceStart: String = "",
        val lastWeight: String = "",
        val lastWeightDate: String = "",
        val isVisible: Boolean = false,
        val isEnabled: Boolean = true,
        val error: Error? = null
    )

    /**
     * hasMore travels with the milestone model in a single Async value, so the two are always
     * loaded and replaced together.
     */
    data class WeightMilestone(
        val weightMilestoneUIModel: WeightMilestoneUIModel,
        val hasMore: Boolean
    )

    /**
     * None gives an explicit no-error value, so State.error never needs to be null.
     */
    sealed class Error {
        data object None : Error()

        companion object
    }

    /**
     * This is held in the nullable State.event, which defaults to null when no event is pending.
     */
    sealed class Event {
        data object ShowBMIScreen : Event()
    }
}
