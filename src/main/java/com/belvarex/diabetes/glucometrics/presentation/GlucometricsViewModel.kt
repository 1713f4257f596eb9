/*
 * Loads a glucose-and-weight summary for the user's weigh-in week and turns it into Mavericks
 * state: headline time-in-range and weight figures plus a two-axis line chart with time-in-range
 * on the left and weight on the right. loadSummary runs the use case in the background, builds
 * chart entries keyed by days since epoch, and stores each entry's domain item in pairedEntries
 * before the reducer publishes the result. A later ChartDotSelected action looks up those stored
 * items by the dot's x value to build the tooltip, so taps only resolve after a successful load.
 * The chart's x-axis always spans the 28 days before the last weigh-in date, fixed when the view
 * model is created.
 */
package com.belvarex.diabetes.glucometrics.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.EntryXComparator
import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesDetailsAnalytics
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.domain.GlucometricsUseCase
import com.belvarex.diabetes.domain.model.GlucometricsSummary
import com.belvarex.diabetes.domain.model.TirEntry
import com.belvarex.diabetes.domain.model.WeightEntry
import com.belvarex.diabetes.glucometrics.ui.GlucometricsTooltipModel
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

internal class GlucometricsViewModel(
    private val userManager: UserManager,
    private val glucometricsUseCase: GlucometricsUseCase,
    private val calendarUtil: WeightCalendarUtil,
    state: State
) : BaseViewModel<Action, State>(state) {

    /**
     * Property initializers below read this while the object is being built, so the blocking user
     * fetch runs during construction rather than on first use.
     */
    private val user: User? by lazy {
        userManager.getUserBlocking()
    }

    /**
     * Written inside loadSummary's background block and read by handleSelectedDot; each reload
     * replaces both maps.
     */
    private val pairedEntries = TirAndWeightEntries()

    /**
     * Formats today's date for the use case's endDate argument, e.g. 2-digit month and day with a
     * 4-digit year.
     */
    private val dateFormat = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.US
    )

    /**
     * These initializers run in declaration order, so weighInDay must stay above lineChartEndDate,
     * which reads it through getLastWeighInDate.
     */
    private val weighInDay = user?.weighInDay ?: WeighInDay.MONDAY
    private val userWeightUnits = user?.preferredWeightUnits ?: WeightUnits.LBS
    private val lineChartEndDate = getLastWeighInDate()
    /**
     * Start of the chart window: 28 days before the last weigh-in, keeping the current time of
     * day.
     */
    private val lineChartStartDate = DateTime(lineChartEndDate).minusDays(28).toDate()

    /**
     * Placed after the property initializers so the dates the reducer reads are already set when
     * the load starts.
     */
    init {
        loadSummary()
    }

    /**
     * Counts back from today to the most recent weigh-in weekday, wrapping a negative difference
     * into 0..6. For example, a Monday weigh-in seen on a Wednesday gives 3 - 1 = 2 days back, a
     * Friday weigh-in seen on a Monday gives 1 - 5 = -4 and 7 - 4 = 3 days back, and the same
     * weekday gives 0, which is today.
     */
    private fun getLastWeighInDate(): Date {
        val weighInDateOfWeek = weighInDay.jodaDayOfWeek

        val today = LocalDateTime.now().dayOfWeek
        val daysDiff = today - weighInDateOfWeek

        val weighInDateNumber = if (daysDiff >= 0) daysDiff else 7 + daysDiff

        return DateTime().minusDays(weighInDateNumber).toDate()
    }

    override fun handleAction(action: Action) {
        when (action) {
            Action.ReloadGlucometricsData -> loadSummary()
            is Action.ChartDotSelected -> handleSelectedDot(action.selectedDot, action.analytics)
            Action.ChartNothingSelected -> handleNothingSelected()
        }
    }

    private fun handleNothingSelected() {
        setState {
            copy(toolTipModel = null)
        }
    }

    private fun handleSelectedDot(
        selectedDot: SelectedDot,
        analytics: DiabetesDetailsAnalytics
    ) {
        // The key is the dot's x value, in days since epoch, which is the same key getTirEntries
        // and getWeightEntries used when they filled the maps.
        val (tirEntry, weightEntry) = pairedEntries.get(selectedDot.xValue)

        if (tirEntry != null) {
            analytics.trackDSAction("cgm_glucose_graph_tir_tap")
        }
        if (weightEntry != null) {
            analytics.trackDSAction("cgm_glucose_graph_weight_tap")
        }

        // When both series have a point on this day, the time-in-range date is used.
        val entryDate = tirEntry?.date ?: weightEntry!!.date

        // The tooltip covers the seven days before the entry: an entry on the 15th shows the 8th
        // through the 14th.
        val entryStartDate = DateTime(entryDate).minusDays(7).toDate()
        val entryEndDate = DateTime(entryDate).minusDays(1).toDate()

        setState {
            copy(
                toolTipModel = GlucometricsTooltipModel(
                    selectedDotX = selectedDot.xCoordinate,
                    selectedDotY = selectedDot.yCoordinate,
                    startDate = entryStartDate,
                    endDate = entryEndDate,
                    tirPercent = tirEntry?.value,
                    weight = weightEntry?.value?.toFloat(),
                    weightUnit = weightUnit
                )
            )
        }
    }

    private fun loadSummary() {
        // Mavericks calls the reducer below for Loading, Success and Fail. Loading keeps the
        // current state, so values from an earlier load stay on screen.
        suspend {
            val summary = glucometricsUseCase.getGlucometricsSummary(
                endDate = dateFormat.format(Date()),
                weighInDay = weighInDay.name.lowercase()
            )

            // The maps are stored before the reducer runs, so a tap after a successful load can
            // always find its item.
            val tirEntries = getTirEntries(summary).apply { pairedEntries.tir = dataPair }
            val weightEntries =
                getWeightEntries(summary).apply { pairedEntries.weight = dataPair }

            // Weight is counted as tracked this week only if some entry falls within the last
            // seven days.
            val hasWeightThisWeek = weightEntries.dataPair.values.any { entryIsThisWeek(it.date) }

            GlucometricsData(
                dailyTir = summary.dailyTirPercentage,
                last14DaysTir = summary.recent14Days?.tirPercentage,
                last14DaysWeightChange = summary.recent14Days?.weightChange,
                weightUnit = summary.recent14Days?.weightUnit
                    ?: summary.lastMonth?.weightUnit
                    ?: userWeightUnits.suffix(),
                startDate = summary.lastMonth?.startDate,
                endDate = summary.lastMonth?.endDate,
                averageTir = summary.lastMonth?.averageTir?.toInt(),
                tirGraphModel = AxisValuesModel.FixedRangeValuesModel(
                    tirEntries.entries.sortedWith(EntryXComparator()),
                    100f
                ),
                weightGraphModel = AxisValuesModel.VariableRangeValuesModel(
                    weightEntries.entries.sortedWith(EntryXComparator())
                ),
                hasGlucoseEntries = tirEntries.entries.isNotEmpty(),
                hasWeightEntriesThisWeek = hasWeightThisWeek
            )
        }.execute {
            if (it is Success) {
                val data = it()
                copy(
                    dailyTir = data.dailyTir,
                    last14DaysTir = data.last14DaysTir,
                    last14DaysWeightChange = data.last14DaysWeightChange,
                    weightUnit = data.weightUnit,
                    avgTirStartDate = data.startDate,
                    avgTirEndDate = data.endDate,
                    avgTir = data.averageTir,
                    hasGlucoseData = data.hasGlucoseEntries,
                    hasTrackedWeightThisWeek = data.hasWeightEntriesThisWeek,
                    graphModel = LineChartModel(
                        xAxisRange = getLineChartRange(lineChartStartDate, lineChartEndDate),
                        left = data.tirGraphModel,
                        right = data.weightGraphModel
                    ),
                    isFullScreenError = false
                )
            } else if (it is Fail) {
                // Only the error flag changes, so values from an earlier successful load are kept.
                copy(isFullScreenError = true)
            } else {
                this
            }
        }
    }

    /**
     * A null lastMonth or null entry list gives empty results. If two entries fall on the same
     * day, both points are plotted, but the map keeps only the later item, which is the one a tap
     * then shows.
     */
    private fun getTirEntries(summary: GlucometricsSummary): EntriesWithItems<TirEntry> {
        val tirEntries = ArrayList<Entry>()
        val tirEntryDataMap = LinkedHashMap<Float, TirEntry>()

        summary.lastMonth?.tirEntries?.forEach {
            val xValue = calendarUtil.getDaysSinceEpochTime(it.date)
            val yValue = it.value.toFloat()

            tirEntries.add(
                Entry(xValue, yValue)
            )
            tirEntryDataMap[xValue] = it
        }

        return EntriesWithItems(tirEntries, tirEntryDataMap)
    }

    private fun getWeightEntries(summary: GlucometricsSummary): EntriesWithItems<WeightEntry> {
        val weightEntries = ArrayList<Entry>()
        val weightEntryDataMap = LinkedHashMap<Float, WeightEntry>()

        summary.lastMonth?.weightEntries?.forEach {
            val xValue = calendarUtil.getDaysSinceEpochTime(it.date)
            val yValue = it.value.toFloat()

            weightEntries.add(
                Entry(xValue, yValue)
            )

            weightEntryDataMap[xValue] = it
        }

        return EntriesWithItems(weightEntries, weightEntryDataMap)
    }

    /**
     * With the 28-day window, max minus min is about 28 days-since-epoch units.
     */
    private fun getLineChartRange(startDate: Date, endDate: Date): AxisValueRange {

        val minDaysSinceEpochTime = calendarUtil.getDaysSinceEpochTime(startDate)
        val maxDaysSinceEpochTime = calendarUtil.getDaysSinceEpochTime(endDate)

        return AxisValueRange(
            min = minDaysSinceEpochTime,
            max = maxDaysSinceEpochTime
        )
    }

    /**
     * Checks a rolling seven-day window that ends now, not a calendar week. Both ends are
     * exclusive, so an entry stamped exactly seven days ago is left out.
     */
    private fun entryIsThisWeek(entryDate: Date): Boolean {
        val startOfCurrentWeek = DateTime().minusDays(7).toDate()
        val endOfCurrentWeek = Date()

        return entryDate.after(startOfCurrentWeek) && entryDate.before(endOfCurrentWeek)
    }

    /**
     * Pairs the chart points with a lookup from x value to the domain item, so a tapped dot can be
     * traced back to its entry.
     */
    private data class EntriesWithItems<T>(
        val entries: List<Entry>,
        val dataPair: Map<Float, T>
    )

    /**
     * Result of the background block; the Success branch copies each field into state.
     */
    private data class GlucometricsData(
        val dailyTir: Int?,
        val last14DaysTir: Int?,
        val last14DaysWeightChange: Float?,
        val weightUnit: String,
        val startDate: Date?,
        val endDate: Date?,
        val averageTir: Int?,
        val tirGraphModel: AxisValuesModel,
        val weightGraphModel: AxisValuesModel,
        val hasGlucoseEntries: Boolean,
        val hasWeightEntriesThisWeek: Boolean
    )

    /**
     * Mavericks calls create to build the view model, and the dependencies come from the diabetes
     * component obtained through the hosting activity.
     */
    companion object : MavericksViewModelFactory<GlucometricsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): GlucometricsViewModel {
            val diabetesComponent = DiabetesSingleton.getDiabetesComponent(
                context = viewModelContext.activity
            )

            return GlucometricsViewModel(
                userManager = diabetesComponent.userManager,
                glucometricsUseCase = diabetesComponent.glucometricsUseCase,
                calendarUtil = diabetesComponent.weightCalendarUtil,
                state = state
            )
        }
    }
}
