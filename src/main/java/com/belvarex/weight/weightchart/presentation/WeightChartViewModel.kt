/*
 * Turns a user's weigh-ins into x-axis labels and chart entries, and exposes loading and error
 * streams for the chart screen. getWeightEntries picks the data source, marks loading, and maps
 * the list through processWeightItems. processWeightItems walks neighbouring items, groups them by
 * the period the calendar helpers report, stops near the chart end date, and pads the run with
 * points drawn without circles. getReversedEntries then reverses the order, renumbers the x values
 * and formats the labels. chartMode is mutable shared state: processing can narrow or reset it,
 * and label formatting reads the value that processing left behind.
 */
package com.belvarex.weight.weightchart.presentation

import android.util.SparseArray
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.data.Entry
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation_util.StringUtil
import com.belvarex.foundation.util.TimeUtil
import com.belvarex.networking.Region
import com.belvarex.weight.R
import com.belvarex.weight.common.IResourceProvider
import com.belvarex.weight.common.data.WeightRepository
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.service.model.asCmxWeightItems
import com.belvarex.weight.common.ui.model.UiMode
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.di.WeightComponent
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightchart.ui.model.ChartMode
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.DateFormat
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.base.AbstractInstant
import org.joda.time.format.DateTimeFormat

/**
 * chartMode is a var because processWeightItems can replace it, and that change persists for later
 * calls on the same instance.
 */
class WeightChartViewModel constructor(
    weightComponent: WeightComponent?,
    val uiMode: UiMode,
    private var chartMode: ChartMode
) :
    ViewModel() {

    /**
     * Every injected field stays null unless a component was passed in, and the later non-null
     * assertions then throw.
     */
    @Inject
    @JvmField
    var weightRepository: WeightRepository? = null

    @Inject
    @JvmField
    var region: Region? = null

    @Inject
    @JvmField
    var weightStatsRepository: WeightStatsRepository? = null

    @Inject
    @JvmField
    var userManager: UserManager? = null

    @Inject
    @JvmField
    var resourceProvider: IResourceProvider? = null

    private val chartModeDateHelper: WeightChartModeDateHelper = WeightChartModeDateHelper()
    /**
     * Starts at false, so a new subscriber immediately receives the current loading state.
     */
    private val loadingBehaviorSubject: BehaviorSubject<Boolean>
            by lazy { BehaviorSubject.createDefault(false) }
    /**
     * A PublishSubject does not replay, so a subscriber only sees errors raised after it
     * subscribed.
     */
    private val errorPublishSubject: PublishSubject<Int> = PublishSubject.create()

    init {
        // Runs during construction, so the injected fields are set before any other method can be
        // called.
        weightComponent?.inject(this)
    }

    /**
     * The exit-fullscreen icon is shown only in landscape mode.
     */
    fun getExitFullScreenIconVisibility(): Int =
        if (uiMode === UiMode.LANDSCAPE) View.VISIBLE else View.GONE

    fun getLoadingIndicatorVisibility(): Observable<Boolean> = loadingBehaviorSubject

    fun getError(): Observable<Int> = errorPublishSubject

    /**
     * endDate is used only when the unification flag is off. Loading goes true on subscribe and
     * false after success or error. On error, the string resource is pushed to getError() and the
     * error still reaches the subscriber.
     */
    fun getWeightEntries(endDate: LocalDate): Single<SparseArray<ArrayList<*>>> {
        return (if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
            rxSingle(Dispatchers.Unconfined) {
                // A missing repository, stats value or entry list yields an empty list, which
                // produces an empty chart instead of an error.
                weightStatsRepository?.getWeightStats()?.value?.entries?.asCmxWeightItems()
                        ?: emptyList<CmxWeightItem>()
            }.observeOn(AndroidSchedulers.mainThread())
        } else {
            // When the flag is off, this requires weightRepository to have been injected.
            weightRepository!!.getWeightEntries(endDate.toDate())
                .observeOn(AndroidSchedulers.mainThread())
        }).doOnSubscribe { loadingBehaviorSubject.onNext(true) }
            .map { processWeightItems(it) }
            .doAfterTerminate { loadingBehaviorSubject.onNext(false) }
            .doOnError { errorPublishSubject.onNext(R.string.journey_progress_charts_not_updated) }
    }

    /**
     * Returns key 0 with the labels and key 1 with the entries. It may change chartMode, and
     * getReversedEntries formats the labels using that updated mode.
     */
    fun processWeightItems(
        items: List<CmxWeightItem>
    ): SparseArray<ArrayList<*>> {
        val xyEntryValues = ArrayList<Entry>()
        val xValues = ArrayList<String>()
        val weightUnit = getWeightUnit()
        // Stones-and-pounds labels are used only when the region is the UK and the user's unit is
        // stones.
        val shouldDisplayStonesLbs =
            region === Region.UNITED_KINGDOM && WeightUnits.STONES.toString() == weightUnit

        // Items are read by position, so the first and last items give the date range. An empty
        // list has no range and gives an empty chart.
        if (items.isEmpty()) return getReversedEntries(xyEntryValues, xValues)
        val minDateStr = items[0].weighDate
        val maxDateStr = items[items.size - 1].weighDate

        // Weigh dates must match yyyy-MM-dd; any other format makes parse throw.
        val minDate = LocalDateTime.parse(minDateStr, DateTimeFormat.forPattern("yyyy-MM-dd"))
        val maxDate = LocalDateTime.parse(maxDateStr, DateTimeFormat.forPattern("yyyy-MM-dd"))

        var matchesGroupingInterval = 0//interval where data points are grouped

        if (ChartMode.ALL == chartMode) {
            // This duration runs from the last item's date to the first item's date, so it is
            // positive only when the items are ordered newest first. A negative or short range
            // narrows the mode to ONE_MONTH.
            val itemRange = Duration(maxDate.toDateTime(), minDate.toDateTime())
            updateChartMode(itemRange)

            // updateChartMode leaves the mode at ALL only for ranges over 360 days, so grouping
            // applies only in ALL. Example: 800 days and 60 items gives ceil(800 / 365.0) = 3
            // months per point.
            if (itemRange.standardDays > 365 && items.size > 52) {
                matchesGroupingInterval =
                        Math.ceil(itemRange.standardDays / 365.0).toInt()// = months to display data points
            }
        }

        // If the mode was narrowed above, the end date now comes from the helper. Only a mode
        // still equal to ALL uses the date of the first item.
        val xAxisEndDate = chartModeDateHelper.getChartEndDate(chartMode)
        var xAxisEndDateDateTime: AbstractInstant = xAxisEndDate;
        if (ChartMode.ALL == chartMode) {
            xAxisEndDateDateTime = maxDate.toDateTime()
        }
        // Holds every item queued since the last flush. The first and last elements are polled
        // when a period changes.
        val itemsMap = ArrayDeque<CmxWeightItem>()
        var futureUpNext = false
        // equals matchesGroupingInterval when the grouped items should be emitted
        var currentGroupingInterval = 0
        var reachedEndDate = false

        val formatter =
            DateTimeFormat.forPattern("EEEE").withLocale(Locale.ENGLISH)
        // weighInDay's enum name is parsed as an English day name. blockingGet waits on the
        // current thread, which is the main thread when this is called from getWeightEntries.
        val weighInDay = DateTime.parse(userManager!!.getUser().blockingGet().weighInDay.name, formatter)

        val weighInDataCalendarHelper =
            WeightChartCalendarData(
                minDate,
                matchesGroupingInterval,
                weighInDay,
                chartMode,
                xAxisEndDateDateTime.toDate()
            )
        val weighInDataItemHelper =
            WeightChartFirstItemHelper(minDate.toDate(), chartMode)

        // Each step compares item i with item i-1 and queues item i-1. The last item is therefore
        // handled only by the final-index branch below.
        for (i in 1 until items.size) {
            val currentWeighInDate = items[i].weighDate
            val currentWeighInWeight = items[i].weight
            val currentWeighInLocalDate = LocalDateTime
                .parse(currentWeighInDate, DateTimeFormat.forPattern("yyyy-MM-dd"))
            val currentWeighInDateTime = currentWeighInLocalDate.toDate()
            weighInDataCalendarHelper.updateCurrentItemDate(currentWeighInDateTime)

            val previousWeighInDate = items[i - 1].weighDate
            val previousWeighInLocalDate = LocalDateTime
                .parse(previousWeighInDate, DateTimeFormat.forPattern("yyyy-MM-dd"))
            val previousWeighInDateTime = previousWeighInLocalDate.toDate()
            weighInDataCalendarHelper.updatePreviousItemDate(previousWeighInDateTime)
            itemsMap.add(items[i - 1])
            //mark that there are weigh-ins after the chart end date
            if (!futureUpNext && previousWeighInDateTime.after(xAxisEndDateDateTime.toDate())) {
                futureUpNext = true
            }
            // A change of period between the two items flushes the queue. With no grouping, both
            // intervals stay 0, so every change of period flushes.
            if (weighInDataCalendarHelper.getCurrentWeighInDayMonthOrWeek() != weighInDataCalendarHelper.getPreviousWeighInDayMonthOrWeek()) {
                // In grouped mode, the counter reaches the interval only when the calendar helper
                // says the grouping window has passed.
                if (ChartMode.ALL == chartMode && weighInDataCalendarHelper.shouldShowDataEveryXMonths()) {
                    currentGroupingInterval = matchesGroupingInterval
                }
                // Adds the earliest-queued item as the very first point when the helper reports
                // the first week or month and nothing has been added yet.
                if (weighInDataItemHelper.isFirstWeekOrMonth && weighInDataItemHelper.isFirstWeekYear
                    && xyEntryValues.isEmpty() && !itemsMap.isEmpty()//add oldest item for week
                ) {
                    val firstValue: CmxWeightItem? = itemsMap.pollFirst()
                    val firstItemDate = firstValue?.weighDate ?: ""
                    val firstItemWeight = firstValue?.weight ?: 0.0f
                    xyEntryValues.add(
                        getEntry(
                            shouldDisplayStonesLbs,
                            xyEntryValues.size,
                            weightUnit, firstItemWeight
                        )
                    )
                    xValues.add(firstItemDate)
                }
                if (currentGroupingInterval == matchesGroupingInterval) {
                    if (!itemsMap.isEmpty()) {
                        // The most recently queued item, item i-1, represents the period.
                        val lastValue = itemsMap.pollLast()
                        val lastItemDate = lastValue?.weighDate ?: ""
                        val lastItemWeight = lastValue?.weight ?: 0.0f
                        // This keeps two entries from carrying the same date label.
                        if (xValues.isEmpty() || (!xValues.isEmpty() && lastItemDate != xValues[xValues.size - 1])
                        ) { // skip if a weight from the same date is already in the list
                            xyEntryValues.add(
                                getEntry(
                                    shouldDisplayStonesLbs,
                                    xyEntryValues.size,
                                    weightUnit,
                                    lastItemWeight
                                )
                            )
                            xValues.add(lastItemDate)
                        }
                    }
                    itemsMap.clear()
                    // With an interval of 0, this moves the calendar by nothing.
                    weighInDataCalendarHelper.chartDisplayFactorCalendar.add(
                        Calendar.MONTH,
                        -matchesGroupingInterval
                    )// move the display factor calendar back by the grouping interval
                    currentGroupingInterval = 0
                } else if (matchesGroupingInterval > 1 && ChartMode.ALL == chartMode && xyEntryValues.isEmpty()//add up next item if data points are grouped
                ) {
                    xyEntryValues.add(
                        getEntry(
                            shouldDisplayStonesLbs,
                            xyEntryValues.size,
                            weightUnit, items[i - 1].weight
                        )
                    )
                    xValues.add(previousWeighInDate)
                }
            }
            // The final item is always added unless the loop broke earlier.
            if (i == items.size - 1) {
                xyEntryValues.add(
                    getEntry(
                        shouldDisplayStonesLbs,
                        xyEntryValues.size,
                        weightUnit, currentWeighInWeight
                    )
                )
                xValues.add(currentWeighInDate)
            }
            // After the first date before the end date is seen, reachedEndDate keeps this branch
            // open. The loop continues until at least 3 entries exist or the last item is reached.
            if (currentWeighInLocalDate.toDate().before(xAxisEndDateDateTime.toDate()) || reachedEndDate) {
                if (xyEntryValues.size >= 3 || i >= items.size - 1) {
                    // A short run that stops before the last item gets three circle-less points in
                    // front: two with blank labels and one labelled with the device's date. These
                    // are added only when no weigh-in lies past the end date. The mode is then
                    // forced to ONE_MONTH either way.
                    if (xyEntryValues.size < 4 && i < items.size - 1) {
                        if (!futureUpNext) {
                            with(getEntry(shouldDisplayStonesLbs, 0, weightUnit, xyEntryValues[0].y)) {
                                setShouldDrawCircle(false)
                                xyEntryValues.add(0, this)
                                xValues.add(0, "")
                                xyEntryValues.add(0, this)
                                xValues.add(0, "")
                                xyEntryValues.add(0, this)
                                xValues.add(0, TimeUtil.getCurrentDeviceDate())
                            }
                        }
                        chartMode = ChartMode.ONE_MONTH
                    }

                    break
                }
                reachedEndDate = true
            }
        }

        // If nothing was added (for example, a single item), the first item becomes the only
        // point.
        if (xyEntryValues.isEmpty() && !items.isEmpty()) {
            xyEntryValues.add(
                getEntry(
                    shouldDisplayStonesLbs, xyEntryValues.size,
                    weightUnit, items[0].weight
                )
            )
            xValues.add(items[0].weighDate)
        }
        // Each edge point copies the y value of its neighbour, so the line runs flat to the
        // chart's edges.
        if (!xyEntryValues.isEmpty()) {
            with(getEntry(shouldDisplayStonesLbs, 0, weightUnit, xyEntryValues[0].y)) {
                setShouldDrawCircle(false)
                xyEntryValues.add(0, this)
                xValues.add(0, "")
            }
            with(
                getEntry(
                    shouldDisplayStonesLbs, 0, weightUnit,
                    xyEntryValues[xyEntryValues.size - 1].y
                )
            ) {
                setShouldDrawCircle(false)//first and last data points are blank
                xyEntryValues.add(this)
                xValues.add("")
            }
        }
        return getReversedEntries(xyEntryValues, xValues)
    }

    /**
     * Example with 3 entries: index 2 gets x 0 and index 0 gets x 2, so the output order is the
     * reverse of the input order.
     */
    private fun getReversedEntries(
        xyEntryValues: ArrayList<Entry>,
        xValues: ArrayList<String>
    ): SparseArray<ArrayList<*>> {
        // The format depends on chartMode after any narrowing, and on whether the region is the
        // US.
        val dateFormat: DateFormat = chartModeDateHelper.getChartDateFormat(
            chartMode,
            region === Region.UNITED_STATES
        )
        val xyReversedEntryValues = ArrayList<Entry>(xyEntryValues.size)
        val xReversedValues = ArrayList<String>(xValues.size)


        for (i in xyEntryValues.size - 1 downTo 0) {
            xyEntryValues[i].x = (xyEntryValues.size - i - 1).toFloat()

            xyReversedEntryValues.add(xyEntryValues.size - i - 1, xyEntryValues[i])
            xReversedValues.add(xyEntryValues.size - i - 1, xValues[i])

            // Blank padding points that are drawn without circles keep their empty label and are
            // never parsed.
            if (xyEntryValues[i].shouldDrawCircle() || !StringUtil.isEmpty(xValues[i])) {
                val currentDate = LocalDateTime.parse(
                    xValues[i],
                    DateTimeFormat.forPattern("yyyy-MM-dd")
                )
                // Entry i+1 is the point placed just before this one in the output, so its month
                // decides whether this label repeats.
                val nextDate = if (i != xyEntryValues.size - 1 && !StringUtil.isEmpty(xValues[i + 1])) {
                    LocalDateTime.parse(
                        xValues[i + 1],
                        DateTimeFormat.forPattern("yyyy-MM-dd")
                    )
                } else {
                    null
                }
                // Today's date is shown as the "today" string only in the one- and three-month
                // modes. Other modes format it like any other date.
                val chartLabel =
                    if (TimeUtil.getCurrentDeviceDate() == TimeUtil.format(currentDate.toDate())) {
                        if (ChartMode.ONE_MONTH === chartMode || ChartMode.THREE_MONTHS === chartMode) {
                            resourceProvider!!.getString(R.string.journey_today)
                        } else {
                            dateFormat.format(currentDate.toDate())
                        }
                    } else {
                        dateFormat.format(currentDate.toDate())
                    }
                // Example in SIX_MONTHS: if the preceding output point is also in March, this
                // label becomes empty, so only the first March point is labelled.
                xReversedValues[xyEntryValues.size - i - 1] =
                    (if (ChartMode.SIX_MONTHS === chartMode ||
                        ChartMode.ONE_YEAR === chartMode ||
                        ChartMode.ALL === chartMode
                    ) // Show label only for first date of the month.
                        if (nextDate != null && nextDate.monthOfYear == currentDate.monthOfYear) "" else chartLabel
                    else
                        chartLabel)?.uppercase(Locale.getDefault()).toString()
            }
        }

        return SparseArray<ArrayList<*>>(2).apply {
            put(0, xReversedValues) // x-axis labels
            put(1, xyReversedEntryValues) // chart entries
        }
    }

    /**
     * Update chart mode to a smaller time range
     *
     */
    protected fun updateChartMode(duration: Duration) {
        // Thresholds are checked smallest first. Example: 100 days becomes SIX_MONTHS. A range
        // over 360 days leaves the mode unchanged.
        if (duration.standardDays <= 30) {
            chartMode = ChartMode.ONE_MONTH
        } else if (duration.standardDays <= 90) {
            chartMode = ChartMode.THREE_MONTHS
        } else if (duration.standardDays <= 180) {
            chartMode = ChartMode.SIX_MONTHS
        } else if (duration.standardDays <= 360) {
            chartMode = ChartMode.ONE_YEAR
        }
    }

    /**
     * y holds the raw weight and the entry's data holds its display text. xIndex is provisional,
     * because getReversedEntries overwrites x.
     */
    private fun getEntry(
        shouldDisplayStonesLbs: Boolean,
        xIndex: Int,
        weightUnit: String,
        weight: Float
    ): Entry = if (shouldDisplayStonesLbs) {
        // Uses a space rather than a line break, one decimal place for pounds, and the 13.95 carry
        // threshold.
        val weightInStonesLbs = getFormattedWeightInStonesLbs(weight, false, false)
        Entry(xIndex.toFloat(), weight, weightInStonesLbs)
    } else {
        val strWeight = WeightUtil.formatStringDecimalSeparator(
            Locale.getDefault(),
            weight, WeightUnits.from(weightUnit), weightUnit
        )
        Entry(xIndex.toFloat(), weight, strWeight)
    }

    private fun getFormattedWeightInStonesLbs(
        weightInStones: Float,
        hasNewLine: Boolean,
        forLimitLine: Boolean
    ): String {

        // Example: 12.5 gives 12 stones and 0.5 × 14 = 7.0 pounds. Both parts are made
        // non-negative, so −12.5 formats the same way.
        var stones = weightInStones.toLong()// get stones only
        var lbs = (weightInStones - stones) * 14.0 // get remainder lbs
        stones = if (stones < 0) stones * -1 else stones // abs stones
        lbs = if (lbs < 0) lbs * -1 else lbs // abs lbs
        // Pounds that would be shown as 14 are carried into the stones.
        if (lbs >= (if (forLimitLine) 13.5 else 13.95)) {
            // Each threshold is the point where the pounds value would round up to 14 in the
            // chosen format. Example: 12.999 gives 13.986 pounds, which becomes 13 stones and 0.0
            // pounds.
            stones += 1
            lbs = 0.0
        }

        val lineBreak = if (hasNewLine) '\n' else ' '
        val weightFormatForLbs = if (forLimitLine) "%.0f" else "%.1f"
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format(
            "%d%s" + lineBreak + weightFormatForLbs + "%s",
            stones,
            WeightUnits.STONES.toString().substring(0, 2),
            lbs,
            WeightUnits.LBS.toString()
        )
    }

    /**
     * The running maximum starts at 0, so an empty list or all-negative values return 0. Example:
     * 72.3 rounds up to 73.
     */
    fun getMaxValue(yValues: ArrayList<Entry>): Float {
        var currentItemMaxValue = 0f
        for (i in yValues.indices) {
            if (yValues[i].y > currentItemMaxValue) {
                currentItemMaxValue = yValues[i].y
            }
        }
        return Math.ceil(currentItemMaxValue.toDouble()).toFloat()
    }

    /**
     * An empty list returns 0 instead of Float.MAX_VALUE. Otherwise the minimum is rounded down,
     * so 72.3 becomes 72.
     */
    fun getMinValue(yValues: ArrayList<Entry>): Float {
        var currentItemMinValue = Float.MAX_VALUE
        for (i in yValues.indices) {
            if (yValues[i].y < currentItemMinValue) {
                currentItemMinValue = yValues[i].y
            }
        }
        return if (currentItemMinValue == Float.MAX_VALUE) 0f else {
            Math.floor(currentItemMinValue.toDouble()).toFloat()
        }
    }

    /**
     * Returns an empty string when there is no user or no unit set. That value never matches
     * stones.
     */
    fun getWeightUnit(): String = userManager!!.getUserBlocking()?.weightUnits?.toString() ?: ""

    /**
     * Returns 0 when the manager, the user or the goal weight is missing, so it never actually
     * returns null.
     */
    fun getGoalWeight(): Float? = userManager?.getUserBlocking()?.goalWeight ?: 0f

    companion object {

        /**
         * A null chart mode defaults to ONE_MONTH. Requesting any class that is not assignable
         * from WeightChartViewModel throws IllegalArgumentException.
         */
        class Factory(
            private val weightComponent: WeightComponent?,
            private val uiMode: UiMode,
            private val chartMode: ChartMode?
        ) :
            ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(WeightChartViewModel::class.java)) {
                    return WeightChartViewModel(
                        weightComponent,
                        uiMode,
                        chartMode ?: ChartMode.ONE_MONTH
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
