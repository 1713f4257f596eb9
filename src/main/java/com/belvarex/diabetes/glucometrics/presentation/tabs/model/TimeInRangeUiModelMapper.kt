/*
 * Builds the time-in-range tab's UI model from a glucometrics summary, the user's weigh-in day and
 * a selected date. toTimeInRangeUiModel sets a 28-day window that ends on the latest weigh-in day
 * on or before the selected date. It filters last month's TIR entries into that window and turns
 * them into chart points and a lookup map. Both use dateToDays for x, so the map keys match the
 * chart x values and TooltipUiModelMapper can find an entry from a tapped dot. Text fields fall
 * back to placeholder strings when values are missing or not positive.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.EntryXComparator
import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.diabetes.R
import com.belvarex.diabetes.ResourceProvider
import com.belvarex.diabetes.domain.model.GlucometricsSummary
import com.belvarex.diabetes.domain.model.TirEntry
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import org.joda.time.format.DateTimeFormat
import java.util.Date

class TimeInRangeUiModelMapper(
    private val resourceProvider: ResourceProvider,
    private val calendarUtil: WeightCalendarUtil,
    private val timeProvider: TimeProvider
) {

    internal fun toTimeInRangeUiModel(
        glucometricsSummary: GlucometricsSummary,
        weighInDay: WeighInDay,
        selectedDate: Date,
    ): TimeInRangeUIModel {
        val startDow = selectedDate.toLocalDate().dayOfWeek
        val endDow = weighInDay.jodaDayOfWeek
        val isSameWeek = selectedDate.toLocalDate() == timeProvider.currentDate.toLocalDate()
        val isFuture = selectedDate.toLocalDate().isBefore(timeProvider.currentDate.toLocalDate())
        // Days back from the selected date to the latest weigh-in day on or before it, from 0 to 6
        // with Joda's 1..7 weekdays; e.g. selected Monday (1) and weigh-in Friday (5) gives 1 + 7
        // - 5 = 3, while Wednesday (3) and Monday (1) gives 2.
        val endDateWindow = (if (endDow > startDow) startDow + 7 else startDow) - endDow
        val endDate = selectedDate.toLocalDate().minusDays(endDateWindow).toDate()
        // The window starts 28 days before endDate, and the filter below keeps entries dated on or
        // after this day.
        val filterPeriod =
            endDate.toLocalDate().minusDays(28).toDate()

        val timeInRangePairs = LinkedHashMap<Xvalue, TirEntry>()
        // Only entries inside the graph window are kept
        val tirEntry = glucometricsSummary.lastMonth?.tirEntries?.filter { entry ->
            entry.date.toLocalDate().isAfter((filterPeriod.toLocalDate().minusDays(1)))
        }
        val tirChartEntries = tirEntry?.let { mapTirEntryToEntry(it) }
        if (tirEntry != null) {
            timeInRangePairs.putAll(createTimeInRangeMap(tirEntry))
        }
        // Falls back to one default Entry so the chart model never gets an empty list.
        val entries = if (tirChartEntries == null || tirChartEntries.isEmpty()) {
            listOf(Entry())
        } else {
            tirChartEntries
        }
        val percentageInRangeTitle = resourceProvider.getString(R.string.empty_percentage)
        val lastMonthTitle = resourceProvider.getString(R.string.empty_percentage)
        val empty = resourceProvider.getString(R.string.empty_line)

        val lastScanTime = glucometricsSummary.latestGlucoseScanDate

        // Branches are checked in order: a selected date equal to today with a scan shows the scan
        // time, and an earlier selected date shows that date; anything else, including today
        // without a scan, shows the "--:--" placeholder.
        val tirLastScanTitle = when {
            (isSameWeek && lastScanTime != null) -> {
                val dateTimeFormat =
                    DateTimeFormat.forPattern("h:mm a").withLocale(timeProvider.defaultLocale)
                resourceProvider.getString(R.string.my_glucose_last_scan, dateTimeFormat.print(lastScanTime.time))
            }
            isFuture -> {
                val dateTimeFormat =
                    DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(timeProvider.defaultLocale)
                dateTimeFormat.print(selectedDate.toLocalDate())
            }
            else -> {
                resourceProvider.getString(R.string.my_glucose_last_scan, "--:--")
            }
        }

        // Null, zero and negative percentages all show the empty placeholder.
        var percentageInRangeValue = glucometricsSummary.dailyTirPercentage?.let { tirPercentage ->
            if (tirPercentage > 0) resourceProvider.getString(R.string.value_percentage, tirPercentage)
            else resourceProvider.getString(R.string.empty_percentage)
        } ?: resourceProvider.getString(R.string.empty_percentage)

        // toInt truncates, so 0.6 becomes 0 and shows "--".
        val lastMonthValue =
            glucometricsSummary.recent14Days?.tirPercentage?.toInt()?.takeIf { value -> value > 0 }?.toString()
            ?: "--"

        // The check uses the float but the text uses toInt, so 0.5 passes the check and prints 0.
        val lastMonthPercentage = glucometricsSummary.lastMonth?.averageTir?.toFloat()?.let { averageTir ->
            if (averageTir > 0) {
                resourceProvider.getString(R.string.average_tir, averageTir.toInt())
            } else {
                resourceProvider.getString(R.string.empty_percentage) + " " + resourceProvider.getString(R.string.time_in_range)
            }
        } ?: (resourceProvider.getString(R.string.empty_percentage) + " " + resourceProvider.getString(R.string.time_in_range))


        // The label covers filterPeriod through endDate, the same span as the x-axis.
        val tirSelectedDate = resourceProvider.getString(
            R.string.date_range,
            filterPeriod.toStringUI(resourceProvider.getString(R.string.graph_date_format)),
            endDate.toStringUI(resourceProvider.getString(R.string.graph_date_format))
        )

        // The y axis is fixed at 0 to 100; entries are sorted by x because the
        // chart expects ascending x.
        val timeInRangeGraphData = LineChartModel(
            xAxisRange = getLineChartRange(filterPeriod, endDate),
            left = AxisValuesModel.FixedRangeValuesModel(
                entries = entries.sortedWith(EntryXComparator()),
                maximumValue = 100f
            )
        )

        return TimeInRangeUIModel(
            dailyTirFormatted = percentageInRangeValue,
            lastScanFormattedDate = tirLastScanTitle,
            last14DaysTirFormatted = lastMonthValue,
            isToday = isSameWeek,
            avgTirStartEndDateFormatted = tirSelectedDate,
            avgTirFormatted = lastMonthPercentage,
            graphModel = timeInRangeGraphData,
            timeInRangePairs = timeInRangePairs
        )
    }

    /**
     * Axis bounds use the same day numbers as the entries, so the points fall inside them.
     */
    private fun getLineChartRange(startDate: Date, endDate: Date): AxisValueRange {
        val startDays = dateToDays(startDate)
        val endDays = dateToDays(endDate)
        return AxisValueRange(startDays, endDays)
    }

    private fun mapTirEntryToEntry(timeInRangeData: List<TirEntry>): List<Entry> {
        return timeInRangeData.map { item ->
            Entry(
                dateToDays(item.date),
                item.value.toFloat()
            )
        }
    }

    /**
     * Keys use the same day numbers as the chart x values; associateBy keeps the last entry when
     * two dates give the same key.
     */
    private fun createTimeInRangeMap(timeInRangeData: List<TirEntry>): Map<Xvalue, TirEntry> {
        return timeInRangeData.associateBy { item ->
            Xvalue(dateToDays(item.date))
        }
    }

    /**
     * This is the one date-to-x conversion for the axis, the points and the map keys, so any
     * change here must suit all three.
     */
    private fun dateToDays(date: Date): Float {
        return calendarUtil.getDaysSinceEpochTime(date)
    }
}
