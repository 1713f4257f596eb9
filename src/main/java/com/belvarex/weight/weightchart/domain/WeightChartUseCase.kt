/*
 * Turns a list of weigh-in records into the two parallel lists an MPAndroidChart line chart needs:
 * point labels and Entry points. processWeightItems walks adjacent pairs of records and uses
 * WeightChartCalendarData to spot week or month changes relative to the user's weigh-in day. It
 * keeps about one record per change, thinned further for long histories in ALL mode, then adds
 * flat, circle-less edge points. getReversedEntries reverses the order, renumbers x values and
 * builds per-mode date labels. The chartMode field is shared: processWeightItems sets it and may
 * switch it to ONE_MONTH before getReversedEntries reads it, so labels depend on that call order.
 */
package com.belvarex.weight.weightchart.domain

import android.util.SparseArray

import com.github.mikephil.charting.data.Entry
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation_util.StringUtil
import com.belvarex.foundation.util.TimeUtil
import com.belvarex.networking.Region
import com.belvarex.weight.R
import com.belvarex.weight.common.IResourceProvider
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.util.JourneyUtil
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.weightchart.presentation.WeightChartCalendarData
import com.belvarex.weight.weightchart.presentation.WeightChartFirstItemHelper
import com.belvarex.weight.weightchart.presentation.WeightChartModeDateHelper
import com.belvarex.weight.weightchart.ui.model.ChartMode

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDateTime
import org.joda.time.base.AbstractInstant
import org.joda.time.format.DateTimeFormat

import kotlin.math.ceil

class WeightChartUseCase(
    private val userManager: UserManager,
    private val region: Region,
    private val weightChartModeDateHelper: WeightChartModeDateHelper,
    private val resourceProvider: IResourceProvider
) {

    /**
     * Reset on every processWeightItems call; getReversedEntries reads it to choose the label
     * format and the label-thinning rule.
     */
    private var chartMode: ChartMode = ChartMode.ALL

    /**
     * Reads the current user blocking; falls back to an empty string when there is no user or no
     * unit.
     */
    private fun getWeightUnit() = userManager.getUserBlocking()?.weightUnits?.toString() ?: ""

    /**
     * Maps a span to a mode, e.g. 100 days gives SIX_MONTHS and anything over 180 days gives
     * ONE_YEAR.
     */
    private fun updateChartMode(duration: Duration): ChartMode {
        return when {
            duration.standardDays <= 30 -> ChartMode.ONE_MONTH
            duration.standardDays <= 90 -> ChartMode.THREE_MONTHS
            duration.standardDays <= 180 -> ChartMode.SIX_MONTHS
            duration.standardDays <= 360 -> ChartMode.ONE_YEAR
            else -> ChartMode.ONE_YEAR
        }
    }

    fun processWeightItems(
        items: List<CmxWeightItem>,
        entryChartMode: ChartMode
    ): SparseArray<ArrayList<*>> {

        this.chartMode = entryChartMode

        val unit: String
        val xVals = ArrayList<String>()
        val yVals = ArrayList<Entry>()
        val stonesLbs: Boolean
        val weightItems = items
        var entryIndexCount = -1

        unit = getWeightUnit()
        // Stones-and-pounds labels apply only to the UK region with the stones unit; every other
        // case uses decimal formatting in getEntry.
        stonesLbs = (region == Region.UNITED_KINGDOM && WeightUnits.STONES.toString() == unit)

        var weightItem: CmxWeightItem
        var weightItemNext: CmxWeightItem

        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")

        // Needs at least one record, since index 0 throws on an empty list; every weighDate must
        // match yyyy-MM-dd or parsing throws.
        val initialDate = weightItems[0].weighDate
        val lastDate = weightItems[weightItems.size - 1].weighDate

        val firstWeightLocalDate = LocalDateTime.parse(initialDate, formatter)
        val lastWeightLocalDate = LocalDateTime.parse(lastDate, formatter)


        var minimumDays = 0
        if (ChartMode.ALL == chartMode) {
            // Measured from the last record's date to the first, so the span is positive when the
            // list runs newest first.
            val duration = Duration(lastWeightLocalDate.toDateTime(), firstWeightLocalDate.toDateTime())
            updateChartMode(duration)
            // Only histories over a year with more than 52 records are thinned; the step is the
            // span in years, rounded up, and is later used as a count of months. Example: 800 days
            // gives ceil(2.19) = 3.
            if (duration.standardDays > 365L && weightItems.size > 52) {
                minimumDays = ceil(duration.standardDays / 365.0).toInt()
            }
        }

        val lastItemDate = weightChartModeDateHelper.getChartEndDate(chartMode)

        // Boundary date for the scan: in ALL mode the last record's own date, otherwise the end
        // date the helper gives for the mode.
        val dateWeightLocal: AbstractInstant =
            if (ChartMode.ALL == chartMode) lastWeightLocalDate.toDateTime() else lastItemDate

        val dateFormatter = DateTimeFormat.forPattern("EEEE").withLocale(Locale.ENGLISH)
        // The weigh-in day's enum name is parsed as an English weekday name with the EEEE pattern;
        // the user fetch blocks.
        val userWeighInDay = DateTime.parse((userManager.getUser().blockingGet() as User).weighInDay.name, dateFormatter)
        val firstSavedWeightItemDateCalendar = LocalDateTime.parse(initialDate, formatter).toDate()

        val firstItemDate = firstSavedWeightItemDateCalendar
        val calendarData = WeightChartCalendarData(
            firstWeightLocalDate,
            minimumDays,
            userWeighInDay,
            chartMode,
            dateWeightLocal.toDate()
        )
        val firstItemHelper = WeightChartFirstItemHelper(firstItemDate, chartMode)
        // Both flags only ever go from false to true: the first once any previous-record date is
        // after the boundary, the second once a current record is before it.
        var olderChartItemExists = false
        var latestChartItemExists = false
        var monthCounter = 0
        // Records scanned since the last kept point; the first element has the lowest list index,
        // the last is the most recent record i-1.
        val recordsToInspect = ArrayDeque<CmxWeightItem>()
        // Starts at 1 so each step compares record i with record i-1.
        for (i in 1 until weightItems.size) {

            weightItem = weightItems[i]
            weightItemNext = weightItems[i - 1]

            val recordDate = LocalDateTime.parse(weightItem.weighDate, formatter).toDate()
            // update the current item date
            calendarData.updateCurrentItemDate(recordDate)

            val recordDateNext = LocalDateTime.parse(weightItemNext.weighDate, formatter).toDate()
            // update the previous item date
            calendarData.updatePreviousItemDate(recordDateNext)

            // put all the records scanned in the queue
            recordsToInspect.add(weightItemNext)

            if (!olderChartItemExists && recordDateNext.after(dateWeightLocal.toDate())) {
                olderChartItemExists = true
            }
            val currentMonth = calendarData.getCurrentWeighInDayMonthOrWeek()
            val previousMonth = calendarData.getPreviousWeighInDayMonthOrWeek()

            // Points are only taken when the two records fall in different weigh-in weeks or
            // months.
            if (previousMonth != currentMonth) {

                // check if data needs to be resampled in x months
                if (ChartMode.ALL == chartMode && calendarData.shouldShowDataEveryXMonths()) {
                    // sync the month counter with the resample interval
                    monthCounter = minimumDays
                }
                // First date for every new year (or week or month)
                if (firstItemHelper.isFirstWeekOrMonth && firstItemHelper.isFirstWeekYear) {
                    // The very first point comes from the queued record with the lowest index.
                    if (yVals.isEmpty() && recordsToInspect.isNotEmpty()) {
                        val tempItem = recordsToInspect.pollFirst()
                        val tempDateFirst = tempItem.weighDate
                        val tempEntryWeightFirst = tempItem.weight
                        entryIndexCount++
                        val entryFirst = getEntry(stonesLbs, entryIndexCount, unit, tempEntryWeightFirst)
                        yVals.add(entryFirst)
                        xVals.add(tempDateFirst)
                    }
                }

                // With minimumDays at 0, which holds in every mode except thinned ALL histories,
                // this is always true, so each period change keeps record i-1. The date check
                // stops the same record being added twice.
                if (monthCounter == minimumDays) {
                    if (recordsToInspect.isNotEmpty()) {
                        val tempItem = recordsToInspect.pollLast()
                        val tempDate = tempItem.weighDate
                        val tempEntryWeight = tempItem.weight
                        if (xVals.isEmpty() || (xVals.isNotEmpty() && tempDate != xVals[xVals.size - 1])) {
                            entryIndexCount++
                            val entry = getEntry(stonesLbs, entryIndexCount, unit, tempEntryWeight)
                            yVals.add(entry)
                            xVals.add(tempDate)
                        }
                    }
                    // reset the queue
                    recordsToInspect.clear()

                    // move the calendar date back by X months for the next check
                    calendarData.chartDisplayFactorCalendar.add(Calendar.MONTH, -minimumDays)

                    // reset the month counter
                    monthCounter = 0

                } else if (minimumDays > 1 && ChartMode.ALL == chartMode && yVals.isEmpty()) {
                    // A thinned ALL chart still gets a first point from record i-1 even when no
                    // resample step has fired yet.
                    entryIndexCount++
                    val entry = getEntry(stonesLbs, entryIndexCount, unit, weightItemNext.weight)
                    yVals.add(entry)
                    xVals.add(weightItemNext.weighDate)
                }
            }

            // When the loop reaches the final record, that record is always added, whatever the
            // sampling did.
            if (i == weightItems.size - 1) {
                val date = weightItem.weighDate
                val tempEntryWeight = weightItem.weight
                entryIndexCount++
                val entry = getEntry(stonesLbs, entryIndexCount, unit, tempEntryWeight)
                yVals.add(entry)
                xVals.add(date)
            }

            // stop once the records reach past the chart end date
            if (!(recordDate.before(dateWeightLocal.toDate()) || latestChartItemExists)) {
                // Until a current record falls before the boundary date, the stopping checks below
                // are skipped; once the flag is set, every later step runs them.
                continue
            }
            latestChartItemExists = true
            // With fewer than three points, scanning continues, except at the final record, where
            // the loop ends.
            if (yVals.size < 3) {
                if (i < weightItems.size - 1) {
                    // not enough points yet, keep scanning
                } else {
                    break
                }
            } else {
                // With exactly three points and records left, the front is padded with three flat
                // copies of the first weight when no older record exists, and labels switch to
                // ONE_MONTH. With three or more points, the loop then stops.
                if (yVals.size < 4 && i < weightItems.size - 1) {
                    if (!olderChartItemExists) {
                        // pad the start of the chart when only a few points exist
                        val paddingEntry = getEntry(stonesLbs, 0, unit, yVals[0].y)
                        paddingEntry.setShouldDrawCircle(false)
                        yVals.add(0, paddingEntry)
                        xVals.add(0, "")
                        val paddingEntry2 = getEntry(stonesLbs, 0, unit, paddingEntry.y)
                        paddingEntry2.setShouldDrawCircle(false)
                        yVals.add(0, paddingEntry2)
                        xVals.add(0, "")
                        val paddingEntry3 = getEntry(stonesLbs, 0, unit, paddingEntry.y)
                        paddingEntry3.setShouldDrawCircle(false)
                        yVals.add(0, paddingEntry3)
                        // After reversal this outermost padding point becomes the last one,
                        // labelled with the device date.
                        xVals.add(0, TimeUtil.getCurrentDeviceDate())
                    }
                    this.chartMode = ChartMode.ONE_MONTH
                }
                break
            }
        }

        // For small sets of data, make sure at least one point is displayed
        if (yVals.isEmpty() && weightItems.isNotEmpty()) {
            // Keeps at least one point: the first record's weight and date.
            val entry = getEntry(stonesLbs, entryIndexCount + 1, unit, weightItems[0].weight)
            yVals.add(entry)
            xVals.add(weightItems[0].weighDate)
        }

        if (yVals.isNotEmpty()) {
            // Adds invisible copies of the first and last weights at both ends with empty labels,
            // e.g. points a,b,c become pad(a),a,b,c,pad(c).
            val entry2 = getEntry(stonesLbs, 0, unit, yVals[0].y)
            entry2.setShouldDrawCircle(false)
            yVals.add(0, entry2)
            xVals.add(0, "")

            val entry3 = getEntry(stonesLbs, 0, unit, yVals[yVals.size - 1].y)
            entry3.setShouldDrawCircle(false)
            yVals.add(entry3)
            xVals.add("")
        }

        return getReversedEntries(yVals, xVals)
    }

    private fun getReversedEntries(
        yVals: ArrayList<Entry>,
        xVals: ArrayList<String>
    ): SparseArray<ArrayList<*>> {

        // Uses chartMode as processWeightItems left it, possibly ONE_MONTH, plus a US-region flag.
        val format = weightChartModeDateHelper.getChartDateFormat(chartMode,
            region == Region.UNITED_STATES)

        val revertedEntries = ArrayList<Entry>(yVals.size)
        val revertedString = ArrayList<String>(xVals.size)
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        var stringDateLast: String?
        var j = 0
        // j counts up while i counts down, so x is rewritten to 0..n-1. This replaces both the
        // counter values and the zero x of padding points.
        for (i in yVals.size - 1 downTo 0) {
            yVals[i].setX(j.toFloat())
            revertedEntries.add(j, yVals[i])
            revertedString.add(j, xVals[i])
            // Padding points with no circle and an empty label keep "". Points that have a circle
            // or a date label are formatted.
            if (yVals[i].shouldDrawCircle() || !StringUtil.isEmpty(xVals[i])) {
                val stringDate2 = LocalDateTime.parse(xVals[i], formatter)
                val stringDate3: LocalDateTime?

                stringDate3 = if (i != yVals.size - 1 && !StringUtil.isEmpty(xVals[i + 1])) {
                    LocalDateTime.parse(
                            xVals[i + 1],
                            formatter
                    )
                } else {
                    null
                }

                // Today's point reads as the journey_today string only in ONE_MONTH and
                // THREE_MONTHS; other modes show the formatted date.
                if (TimeUtil.getCurrentDeviceDate() == TimeUtil.format(stringDate2.toDate())) {
                    stringDateLast =
                            if (ChartMode.ONE_MONTH == chartMode || ChartMode.THREE_MONTHS == chartMode) {
                                resourceProvider.getString(R.string.journey_today)
                            } else {
                                format.format(stringDate2.toDate())
                            }
                } else {
                    stringDateLast = format.format(stringDate2.toDate())
                }

                // only label the first point of each month in the longer modes
                if ((ChartMode.SIX_MONTHS == chartMode ||
                    ChartMode.ONE_YEAR == chartMode ||
                    ChartMode.ALL == chartMode) &&
                    stringDate3 != null &&
                    stringDate3.monthOfYear == stringDate2.monthOfYear
                ) {
                    // Longer modes label only a month's first point. Example: points on 3 Mar and
                    // 10 Mar in SIX_MONTHS; 10 Mar is blank because the point before it is also in
                    // March.
                    stringDateLast = ""
                }

                stringDateLast = stringDateLast?.uppercase(Locale.getDefault())
                revertedString[j] = "$stringDateLast"
            }
            j++
        }

        // Key 0 holds the labels and key 1 the entries, both in the same reversed order.
        val sparseArray = SparseArray<ArrayList<*>>(2)
        sparseArray.put(0, revertedString)
        sparseArray.put(1, revertedEntries)
        return sparseArray
    }

    private fun getEntry(
        stonesLbs: Boolean,
        entryIndexCount: Int,
        unit: String,
        tempEntryWeightFirst: Float
    ): Entry {
        // The y value is the raw weight; the entry's data is the display string, either
        // stones-and-pounds text or the weight formatted with the device locale's decimal
        // separator for the unit.
        val entry: Entry
        if (stonesLbs) {
            val entryKey =
                JourneyUtil.getFormattedWeightInStonesLbs(tempEntryWeightFirst, false, false)
            entry = Entry(entryIndexCount.toFloat(), tempEntryWeightFirst, entryKey)
        } else {
            val formattedWeightAverageGoal = WeightUtil.formatStringDecimalSeparator(
                Locale.getDefault(),
                tempEntryWeightFirst,
                WeightUnits.from(unit),
                unit
            )
            entry = Entry(entryIndexCount.toFloat(), tempEntryWeightFirst, formattedWeightAverageGoal)
        }
        return entry
    }

}
