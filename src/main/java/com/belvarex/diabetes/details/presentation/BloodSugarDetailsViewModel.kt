/*
 * Drives a screen that charts fasting blood glucose and body weight over a fixed window of roughly
 * the last 28 days, and lists tracked glucose days. On creation it decides whether to show the
 * connect-device card, sets the chart's x-range in days since epoch, and starts two independent
 * loads. The glucose load fills the left axis, the entry list and the value range; the weight load
 * fills the right axis. Both loads also store their entries, keyed by epoch day, in pairedEntries,
 * so a tapped dot can later be resolved into a tooltip. UI events arrive through handleAction, and
 * all state changes go through setState or execute reducers.
 */
package com.belvarex.diabetes.details.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.EntryXComparator
import com.belvarex.diabetes.analytics.DiabetesAnalytics
import com.belvarex.diabetes.details.ui.DetailsTooltipModel
import com.belvarex.diabetes.details.ui.GlucoseRange
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.domain.GetBloodGlucoseUseCase
import com.belvarex.diabetes.domain.TrackEntryMapMapper
import com.belvarex.diabetes.domain.model.GlucoseEntry
import com.belvarex.diabetes.domain.model.TrackedEntriesOfDay
import com.belvarex.diabetes.extensions.connectDeviceCardDismissed
import com.belvarex.diabetes.extensions.setConnectDeviceCardDismissed
import com.belvarex.diabetes.feature.DiabetesFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.uicomponents.chart.graph.daySince1970ToDate
import com.belvarex.weight.graph.domain.CoreWeightUseCase
import com.belvarex.weight.graph.domain.models.CoreWeightData
import com.belvarex.weight.graph.domain.models.CoreWeightEntry
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate

class BloodSugarDetailsViewModel(
    private val userManager: UserManager,
    private val userPreferencesManager: UserPreferencesManager,
    private val getBloodGlucoseUseCase: GetBloodGlucoseUseCase,
    private val coreWeightUseCase: CoreWeightUseCase,
    private val calendarUtil: WeightCalendarUtil,
    private val mapper: TrackEntryMapMapper,
    initialState: State
) : BaseViewModel<Action, State>(initialState) {

    /**
     * Keeps the no-entry-for-today tooltip to at most one showing per view model, even though
     * loadGlucoseEntries runs again on every refresh.
     */
    private var todayTooltipWasShown = false
    /**
     * The blocking lookup runs on first access, which is getUserStartDate during init. A null user
     * falls back to mg/dL, lbs and a query start of today.
     */
    private val user: User? by lazy {
        userManager.getUserBlocking()
    }
    /**
     * Formats the query bounds sent to the glucose use case; Locale.US keeps the digits ASCII
     * whatever the device locale is.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Both window bounds are captured once at construction, so every refresh and the x-axis range
     * use the same window.
     */
    private val startGraphDate = DateTime().minusDays(28).toDate()
    private val endGraphDate = Date()
    /**
     * Mutable holder written by the two load reducers and read by handleSelectedDot; its two maps
     * must share the same epoch-day keys for a tap to match both series.
     */
    private val pairedEntries = GlucoseWeightEntries()

    /**
     * The graph range is set before either load starts, so chartModel already has its x-range when
     * data arrives; the two loads may finish in either order.
     */
    init {
        setConnectDeviceCardVisibility()
        setupGraphRange()
        loadWeightGraphData()
        loadGlucoseEntries()
    }

    override fun handleAction(action: Action) {
        when (action) {
            Action.RefreshSugarData -> loadGlucoseEntries()
            Action.RefreshWeightData -> loadWeightGraphData()
            is Action.ChartDotSelected -> handleSelectedDot(action.selectedDot, action.analytics)
            Action.ChartNothingSelected -> handleNothingSelected()
            Action.PullToRefresh -> handlePullToRefresh()
            Action.DismissConnectDeviceCard -> dismissConnectDeviceCard()
            // The flag stays set until ResetScroll clears it, letting the UI react to a scroll
            // request once.
            Action.ScrollToTop -> setState { copy(autoScrollToTop = true) }
            Action.ResetScroll -> setState { copy(autoScrollToTop = false) }
            is Action.SetTrackerDate -> {
                setState { copy(trackerSelectedDate = action.date) }
            }
        }
    }

    /**
     * The card shows only when the user has not dismissed it and the feature flag is on.
     */
    private fun setConnectDeviceCardVisibility() {
        setState {
            copy(
                shouldDisplayConnectDeviceCard = !userPreferencesManager.connectDeviceCardDismissed() &&
                    DiabetesFeature.CONNECT_CGM_CARD.isEnabled()
            )
        }
    }

    private fun dismissConnectDeviceCard() {
        setState {
            // Persisting the flag keeps the card hidden the next time
            // setConnectDeviceCardVisibility runs, which happens in init.
            userPreferencesManager.setConnectDeviceCardDismissed(true)
            copy(shouldDisplayConnectDeviceCard = false)
        }
    }

    /**
     * Dates become whole day counts since epoch, so the x-axis spans about 28 units, for example
     * 19700 to 19728.
     */
    private fun setupGraphRange() {
        setState {
            val start = startGraphDate
            val end = endGraphDate
            val startGraphDateNumber = calendarUtil.getDaysSinceEpochTime(startGraphDate)
            val endGraphDateNumber = calendarUtil.getDaysSinceEpochTime(endGraphDate)
            copy(
                startDate = start,
                endDate = end,
                chartModel = chartModel.copy(
                    xAxisRange = AxisValueRange(startGraphDateNumber.toFloat(), endGraphDateNumber.toFloat())
                )
            )
        }
    }

    private fun handleNothingSelected() {
        setState { copy(toolTipModel = null) }
    }

    private fun handleSelectedDot(selectedDot: SelectedDot, analytics: DiabetesAnalytics.DiabetesTrackingAnalytics) {
        // xValue is an epoch-day float, the same key used by both maps, so one lookup can return a
        // glucose entry, a weight entry, both or neither.
        val (selectedGlucoseEntry, selectedWeightEntry) = pairedEntries[selectedDot.xValue]
        val previousWeightEntry = pairedEntries.getPreviousWeightEntry(selectedDot.xValue)

        // Each series present on the tapped day fires its own event, so a day with both readings
        // sends two.
        if (selectedGlucoseEntry != null) {
            analytics.trackBSAction("details_graph_blood_record_tap")
        }

        if (selectedWeightEntry != null) {
            analytics.trackBSAction("details_graph_weight_tap")
        }

        setState {
            copy(
                toolTipModel = DetailsTooltipModel(
                    selectedDotX = selectedDot.xCoordinate,
                    selectedDotY = selectedDot.yCoordinate,
                    date = selectedDot.xValue.daySince1970ToDate(),
                    time = selectedGlucoseEntry?.time,
                    glucose = selectedGlucoseEntry?.value,
                    weight = selectedWeightEntry?.weight,
                    glucoseUnit = glucoseUnit.toString(),
                    weightUnit = weightUnit,
                    lastWeightDelta = if (previousWeightEntry != null) {
                        // previousWeightEntry is non-null only when xValue is a key of the weight
                        // map, so the selected weight exists here. Example: with weights on days
                        // 100, 103 and 107, tapping 107 gives the weight on 107 minus the weight
                        // on 103.
                        selectedWeightEntry!!.weight - previousWeightEntry.second.weight
                    } else {
                        null
                    },
                    lastWeightDate = previousWeightEntry?.first?.daySince1970ToDate()
                )
            )
        }
    }

    private fun handlePullToRefresh() {
        setState { copy(isRefreshing = true) }
        // This block returns once it has started the two loads; their data arrives through each
        // load's own execute reducer.
        suspend {
            loadGlucoseEntries()
            loadWeightGraphData()
        }.execute { result ->
            if (result is Success || result is Fail) {
                setState { copy(isRefreshing = false) }
            }
            this
        }
    }

    private fun loadGlucoseEntries() {
        // The query covers from getUserStartDate to now and can reach further back than the chart.
        // The list keeps every returned day, while the chart and range keep only days from
        // startGraphDate on.
        val startDate: Date = getUserStartDate()
        val bsUnit = user?.preferredBSUnit ?: BgUnits.MG_DL
        val endDate = Date()

        suspend {
            val entriesMap = getBloodGlucoseUseCase.getBloodSugarEntries(
                startDate = dateFormat.format(startDate),
                endDate = dateFormat.format(endDate),
                bgUnits = bsUnit
            )

            // The mapper output is the receiver of this block; only each day's fastingEntry is
            // charted.
            with(mapper(entriesMap)) {
                val allEntryValues = mutableListOf<Entry>()
                val filteredGlucoseEntryValues = mutableListOf<Float>()
                val pairedGlucoseEntries = mutableMapOf<Float, GlucoseEntry>()
                // map is used only for its side effects on the three collections; its result is
                // discarded.
                map { day ->
                    day.fastingEntry?.takeUnless {
                        day.date.before(startGraphDate)
                    }?.let { glucoseEntry ->
                        val epochDay = calendarUtil.getDaysSinceEpochTime(day.date).toFloat()
                        val entryValue = glucoseEntry.value.toFloat()
                        allEntryValues.add(Entry(epochDay, entryValue))
                        filteredGlucoseEntryValues.add(glucoseEntry.value)
                        // If two days map to the same epoch day, the later one overwrites the
                        // earlier in this map.
                        pairedGlucoseEntries[epochDay] = glucoseEntry
                    }
                }

                // With no charted entries, both bounds fall back to GlucoseRange.EMPTY.
                val glucoseRange = GlucoseRange(
                    minValue = filteredGlucoseEntryValues.minOrNull()
                        ?: GlucoseRange.EMPTY.minValue,
                    maxValue = filteredGlucoseEntryValues.maxOrNull()
                        ?: GlucoseRange.EMPTY.maxValue
                )
                GlucoseData(
                    listItems = sortedByDescending { it.date },
                    items = pairedGlucoseEntries,
                    glucoseGraph = AxisValuesModel.VariableRangeValuesModel(
                        entries = allEntryValues.sortedWith(EntryXComparator())
                    ),
                    glucoseRange = glucoseRange
                )
            }
        }.execute { result ->
            if (result is Success) {
                val glucoseData = result()
                // Only charted fasting entries count as an entry for today.
                if (!glucoseData.hasEntryForToday) {
                    displayTodayTooltip()
                }
                // Written inside the reducer, so taps resolve against the data now shown on the
                // chart.
                pairedEntries.glucose = glucoseData.items

                copy(
                    entriesOfDay = glucoseData.listItems,
                    chartModel = chartModel.copy(left = glucoseData.glucoseGraph),
                    glucoseRange = glucoseData.glucoseRange,
                    glucoseUnit = bsUnit,
                    toolTipModel = null
                )
            } else {
                this
            }
        }
    }

    /**
     * For example, a user enrolled three months ago loads from one month ago, a user enrolled ten
     * days ago loads from enrollment, and a user with no enrollment date loads from now.
     */
    private fun getUserStartDate(): Date {
        // Load from one month ago at most, or from the enrollment date if that is more recent
        val minusOneMonth = LocalDate.now()
            .minusMonths(1)
            .toDate()

        val userEnrollmentDate = user?.enrollmentDate?.toDate()
        return when {
            userEnrollmentDate != null && minusOneMonth.after(userEnrollmentDate) -> minusOneMonth
            userEnrollmentDate == null -> Date() // no date to fall back, fallback to today
            else -> userEnrollmentDate
        }
    }

    private fun displayTodayTooltip() {
        if (!todayTooltipWasShown) {
            setState { copy(showTodayTooltip = true) }
            todayTooltipWasShown = true
            // The hide runs in viewModelScope, so it is dropped if the view model is cleared
            // before three seconds have passed.
            viewModelScope.launch {
                delay(TimeUnit.SECONDS.toMillis(3))
                setState { copy(showTodayTooltip = false) }
            }
        }
    }

    /**
     * Uses the fixed graph window rather than getUserStartDate. The entry map's keys become the
     * weight lookup keys for taps, and its values supply the chart points.
     */
    private fun loadWeightGraphData() {
        suspend {
            coreWeightUseCase(startGraphDate, endGraphDate)
        }.execute { result ->
            if (result is Success) {
                val coreData: CoreWeightData = result()
                val weightUnit = user?.preferredWeightUnits ?: WeightUnits.LBS
                pairedEntries.weight = coreData.coreWeightEntries

                copy(
                    chartModel = chartModel
                        .copy(
                            right = AxisValuesModel.VariableRangeValuesModel(
                                entries =
                                coreData.coreWeightEntries.values.map { it.entry }

                            )
                        ),
                    hasTrackedWeightThisWeek = coreData.hasEntriesThisWeek,
                    weightUnit = weightUnit.toString(),
                    toolTipModel = null,
                    isLoading = false
                )
            } else {
                this
            }
        }
    }

    companion object :
        MavericksViewModelFactory<BloodSugarDetailsViewModel, State> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): BloodSugarDetailsViewModel {
            // Dependencies come from the diabetes component tied to the hosting activity, and the
            // view model starts from a fresh State().
            val component =
                DiabetesSingleton.getDiabetesComponent(viewModelContext.activity)

            return BloodSugarDetailsViewModel(
                userManager = component.userManager,
                userPreferencesManager = component.userPrefsManager,
                getBloodGlucoseUseCase = component.getBloodGlucoseUseCase,
                coreWeightUseCase = component.coreWeightUseCase,
                calendarUtil = component.weightCalendarUtil,
                mapper = component.trackEntryMapMapper,
                initialState = State()
            )
        }
    }

    /**
     * Day-keyed lookup shared by the two series; both maps start empty until their loads succeed.
     */
    private class GlucoseWeightEntries(
        var glucose: Map<Float, GlucoseEntry> = mapOf(),
        var weight: Map<Float, CoreWeightEntry> = mapOf()
    ) {
        operator fun get(date: Float): Pair<GlucoseEntry?, CoreWeightEntry?> {
            return (glucose[date] to weight[date])
        }

        /**
         * Sorts the keys on each call. It returns null when currentDate is the earliest weight day
         * or is not a weight day at all, because indexOf then gives -1.
         */
        fun getPreviousWeightEntry(currentDate: Float): Pair<Float, CoreWeightEntry>? {
            val sortedDates = weight.keys.sorted()
            val currentIndex = sortedDates.indexOf(currentDate)
            return if (currentIndex > 0) {
                // The non-null assertion holds because previousDate was taken from weight.keys.
                sortedDates[currentIndex - 1].let { previousDate -> previousDate to weight[previousDate]!! }
            } else {
                null
            }
        }

        override fun toString(): String {
            return "GlucoseWeightEntries: \nGlucose: $glucose \nWeight: $weight \n"
        }
    }

    /**
     * Inner so that hasEntryForToday can use the outer calendarUtil. It carries one glucose load's
     * results into the execute reducer.
     */
    private inner class GlucoseData(
        val listItems: List<TrackedEntriesOfDay>,
        val glucoseGraph: AxisValuesModel,
        val items: Map<Float, GlucoseEntry>,
        val glucoseRange: GlucoseRange
    ) {
        val hasEntryForToday: Boolean
            get() {
                // Today is reduced to its date before conversion, so it yields the same epoch-day
                // key the load computed for each day, and the contains check can match.
                val today = calendarUtil.getDateWithoutTimeValue(Date())
                val todayNumber = calendarUtil.getDaysSinceEpochTime(today).toFloat()
                return items.keys.contains(todayNumber)
            }
    }
}
