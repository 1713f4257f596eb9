/*
 * Drives a full-body analysis screen that charts one body-composition measurement type at a time,
 * using only readings up to a target date. The constructor reads the measurement response once,
 * maps it to chart data and builds the first state for the state's type and date. UI actions then
 * switch tabs, which rebuilds the chart and last entry, toggle the description, or show and hide a
 * tooltip for a chart dot. Building a chart refills displayedChartValues, and dot selection reads
 * that map back to find y values, so tooltips resolve only against the chart built most recently.
 * Each type's expanded flag is kept in a map outside the Mavericks state, so switching back to a
 * tab restores it.
 */
package com.belvarex.weight.bodyanalysis.presentation

import androidx.annotation.VisibleForTesting
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.EntryXComparator
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.uicomponents.chart.graph.daySince1970ToDate
import com.belvarex.weight.bodyanalysis.extensions.toStringUI
import com.belvarex.weight.bodyanalysis.ui.AnalysisTooltipModel
import com.belvarex.weight.bodyanalysis.ui.BodyAnalysisChartData
import com.belvarex.weight.bodyanalysis.ui.BodyAnalysisUiMapper
import com.belvarex.weight.bodyanalysis.ui.BodyCompositionModel
import com.belvarex.weight.bodyanalysis.ui.FullBodyAnalysisActivity
import com.belvarex.weight.bodymeasurement.di.BodyMeasurementComponent
import com.belvarex.weight.bodymeasurement.domain.ObserveBodyMeasurementUseCase
import com.belvarex.weight.bodymeasurement.presentation.MeasurementType
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import java.util.Date

class FullBodyAnalysisViewModel(
    state: State,
    private val observeBodyMeasurementUseCase: ObserveBodyMeasurementUseCase,
    private val chartDateBounds: FullBodyAnalysisChartDateBounds,
    private val calendarUtil: WeightCalendarUtil,
) : BaseViewModel<Action, State>(state) {

    companion object : MavericksViewModelFactory<FullBodyAnalysisViewModel, State> {

        override fun create(viewModelContext: ViewModelContext, state: State): FullBodyAnalysisViewModel {
            // The chart date bounds are built once from the initial state's targetDate, so the
            // x-axis range stays fixed for the life of this view model.
            val component = BodyMeasurementComponent.getComponent(viewModelContext.activity)

            return FullBodyAnalysisViewModel(
                state,
                component.observeBodyMeasurementUseCase,
                component.getFullBodyAnalysisChartDateBounds(state.targetDate),
                component.weightCalendarUtil,
            )
        }

        override fun initialState(viewModelContext: ViewModelContext) =
            FullBodyAnalysisActivity.initialState(viewModelContext.activity.intent)
    }

    //Last documented chart values required to get y value for selected dot
    private val displayedChartValues = mutableMapOf<Float, Float>()

    //Map to remember expanded state for each measurement type
    private val descriptionExpandedState = mutableMapOf<MeasurementType, Boolean>()


    /**
     * Filled once in init from a single response snapshot; every later tab switch reuses it, and
     * the shown code never refreshes it.
     */
    private var bodyAnalysisChartData: BodyAnalysisChartData

    init {
        val bodyMeasurementResponse = observeBodyMeasurementUseCase.getBodyMeasurementResponse()
        bodyAnalysisChartData = BodyAnalysisUiMapper.getBodyAnalysisChartData(bodyMeasurementResponse)

        withState {
            // The chart is built here, outside the setState reducer, so the mutation of
            // displayedChartValues is not repeated if the reducer runs more than once.
            val chartModel = getChartModelForType(
                it.measurementType,
                it.targetDate
            )
            setState {
                createNewStateForType(
                    this,
                    this.measurementType,
                    chartModel,
                    this.targetDate
                )
            }
        }
    }

    override fun handleAction(action: Action) = when (action) {
        is Action.TabSelected -> {
            withState {
                // Tab actions carry only the type, so the target date comes from the current
                // state.
                handleTabSelected(action.measurementType, it.targetDate)
            }
        }
        Action.ExpandCollapseClicked -> toggleExpandCollapse()
        is Action.ChartDotSelected -> handleSelectedDot(action.selectedDot)
        Action.ChartNothingSelected -> handleNothingSelected()
    }


    private fun handleTabSelected(measurementType: MeasurementType, targetDate: Date) {
        val chartModel = getChartModelForType(measurementType, targetDate)
        setState { createNewStateForType(this, measurementType, chartModel, targetDate) }
    }


    private fun getBodyCompositionModel(analysisTab: MeasurementType): BodyCompositionModel {
        // The when is an exhaustive expression, so each MeasurementType must map to one model from
        // bodyAnalysisChartData.
        return when (analysisTab) {
            MeasurementType.BONE_MASS -> bodyAnalysisChartData.bone
            MeasurementType.MUSCLE_MASS -> bodyAnalysisChartData.muscle
            MeasurementType.BODY_FAT -> bodyAnalysisChartData.fat
            MeasurementType.BODY_WATER -> bodyAnalysisChartData.water
        }
    }


    private fun getChartModelForType(measurementType: MeasurementType, targetDate: Date): LineChartModel {
        val bodyCompositionModel = getBodyCompositionModel(measurementType)

        val chartEntries = mutableListOf<Entry>()

        // Keeps entries on or before the target date. For a target of Mar 10 with readings on Mar
        // 5, Mar 10 and Mar 12, only the first two are charted.
        bodyCompositionModel.chartData.entries.filter { it.key.before(targetDate) || it.key == targetDate }
            .forEach { entry ->
                val x = calendarUtil.getDaysSinceEpochTime(entry.key)
                val y = entry.value
                chartEntries.add(Entry(x, y))
            }
        // Cleared before refilling so a dot cannot resolve to a value from the previously shown
        // tab. If two entries fall on the same day, the map keeps the one written last.
        displayedChartValues.clear()
        chartEntries.forEach {
            displayedChartValues[it.x] = it.y
        }

        val minAxisValue = calendarUtil.getDaysSinceEpochTime(chartDateBounds.startDate)
        val maxAxisValue = calendarUtil.getDaysSinceEpochTime(chartDateBounds.endDate)

        val xAxisValuesModel = AxisValueRange(minAxisValue, maxAxisValue)

        //Make sure we're drawing the chart with the sorted list
        val sortedChartEntries = chartEntries.sortedWith(EntryXComparator())

        // The y-axis range comes from the composition model rather than the data, so it stays the
        // same however many points are shown. The maximum is passed before the minimum.
        var yAxisValueModel =
            AxisValuesModel.FixedRangeValuesModel(sortedChartEntries, bodyCompositionModel.yAxisRange.max, bodyCompositionModel.yAxisRange.min )

        return LineChartModel(xAxisValuesModel, null, yAxisValueModel)
    }


    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun createNewStateForType(
        currentState: State,
        measurementType: MeasurementType,
        chartModel: LineChartModel,
        targetDate: Date
    ): State = with(currentState) {
        val lastEntry = getLastEntry(measurementType, targetDate)
        // A type whose description was never toggled starts out expanded.
        val expanded = descriptionExpandedState[measurementType] ?: true

        // The tooltip is cleared because its position belonged to the chart being replaced.
        copy(
            measurementType = measurementType,
            lastEntry = lastEntry,
            toolTipModel = null,
            descriptionExpanded = expanded,
            chartModel = chartModel
        )
    }


    /**
     * Returns the newest reading on or before the target date, or null if there is none. The
     * filter matches the one used to build the chart, so this is the last point drawn.
     */
    private fun getLastEntry(analysisTab: MeasurementType, targetDate: Date): State.LastEntry? {
        return getBodyCompositionModel(analysisTab)
            .chartData
            .entries
            .filter { it.key.before(targetDate) || it.key == targetDate }
            .maxByOrNull { it.key }?.let {
                State.LastEntry(it.key.toStringUI("MMM dd"), it.value)
            }
    }


    //Create an analysis tooltip model and update the state so the tooltip is displayed
    private fun handleSelectedDot(selectedDot: SelectedDot) {
        // Only an x value that exactly equals a key stored by the last chart build gets a y value.
        // Any other value leaves the state unchanged.
        val dotValue = displayedChartValues[selectedDot.xValue]
        //Only selecting a dot if we can get its y value
        if (dotValue != null) {
            // The tooltip date adds the year, unlike the "MMM dd" format used for the last entry.
            setState {
                copy(
                    toolTipModel = AnalysisTooltipModel(
                        selectedDot.xCoordinate,
                        selectedDot.yCoordinate,
                        selectedDot.xValue.daySince1970ToDate().toStringUI("MMM dd, yyyy"),
                        dotValue
                    )
                )
            }
        }
    }


    //Nothing selected from the chart, just hide the tooltip
    private fun handleNothingSelected() {
        setState { copy(toolTipModel = null) }
    }

    //Toggle the expand/collapse state of the description
    private fun toggleExpandCollapse() {
        withState {
            // The flag is flipped from the current state and saved per type before the state
            // changes, so createNewStateForType restores it on a later tab switch.
            val newState = !it.descriptionExpanded
            //Remember this for each measurement type
            descriptionExpandedState[it.measurementType] = newState

            setState { copy(descriptionExpanded = newState) }
        }
    }
}
