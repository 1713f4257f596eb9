/*
 * Turns an optional DailyGlucose into a MyGlucoseUIModel holding chart series, event markers,
 * event cards, log rows and last-scan text. Each entry's time becomes an hour-of-day x value via
 * computeXValue, shifted by 24 when it falls on a day other than the reference day from
 * getLastDayNumber. Entries are then filtered by the result type's window and kept per scan batch
 * as one series. Any extreme event on an entry feeds the chart, card and log lists. The date
 * helpers use Calendar.getInstance in the default time zone, while the text formatters use the
 * locale from TimeProvider.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.diabetes.R
import com.belvarex.diabetes.ResourceProvider
import com.belvarex.diabetes.domain.model.DailyGlucose
import com.belvarex.diabetes.domain.model.Entry
import com.belvarex.diabetes.domain.model.ResultType
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.ui.ChartDisplayType
import com.belvarex.diabetes.glucometrics.ui.DataPoint
import com.belvarex.foundation.auth.manager.UserPreferencesManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import timber.log.Timber

class MyGlucoseUiModelMapper(
    private val resourceProvider: ResourceProvider,
    private val timeProvider: TimeProvider
) {
    /**
     * A null dailyGlucose yields a bare model; otherwise every chart, event and title field is
     * derived from it, and the two quick-start flags come from userPrefsManager, defaulting to
     * true.
     */
    fun toMyGlucoseUiModel(dailyGlucose: DailyGlucose?, userPrefsManager: UserPreferencesManager): MyGlucoseUIModel {
        // New formatters are built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls.
        val timeFormatter = SimpleDateFormat("h:mm a", timeProvider.defaultLocale)
        val dateFormatter = SimpleDateFormat("MMM dd, yyyy", timeProvider.defaultLocale)

        // One inner list per scan batch, in batch order, so each batch becomes its own series.
        val allBatchDataPoints = mutableListOf<List<DataPoint>>()
        val chartEvents = mutableListOf<ChartEventUiModel>()
        val cardEvents = mutableListOf<CardEventUiModel>()
        val logEvents = mutableListOf<LogEventUiModel>()
        val result = if (dailyGlucose != null) {
            val lastDayNumber = getLastDayNumber(dailyGlucose)

            // Computed for both result types but kept in the model only for Rolling; null when
            // lastOfAllEntries is null.
            val lastEntryDataPoint = dailyGlucose.lastOfAllEntries?.let {
                val computedXValue = computeXValue(it, lastDayNumber)
                val computedYValue = it.value.toFloat()
                DataPoint(computedXValue, computedYValue)
            }
            val chartLastHour = getChartLastHour()
            Timber.debug { "ChartLastHour: $chartLastHour, lastDayNumber: $lastDayNumber" }

            dailyGlucose.scanBatches.forEachIndexed { index, batch ->
                val dataPoints = mutableListOf<DataPoint>()

                Timber.debug { "Batch #$index has ${batch.entries.count()} items" }
                // Sorting by date keeps each series' points in time order.
                val sortedRecent = batch.entries.sortedBy { it.date }
                sortedRecent.forEach { item ->
                    Timber.debug { "Entry: $item" }
                    val computedXValue = computeXValue(item, lastDayNumber)
                    val yValue = item.value.toFloat()
                    Timber.debug { "Entry: $item, computedXValue: $computedXValue, dayOfDate: ${item.date.dayOfDate()}" }
                    // Daily drops entries with negative x, meaning any whose day of year differs
                    // from the reference day; Rolling drops entries past chartLastHour. With
                    // chartLastHour 16, a Rolling entry at 17.5 is left out of both the points and
                    // all event lists.
                    val isDailyLastEntry = dailyGlucose.resultType == ResultType.Daily && computedXValue < 0f
                    val isRollingLastEntry =
                        dailyGlucose.resultType == ResultType.Rolling && computedXValue > chartLastHour
                    if (!isDailyLastEntry && !isRollingLastEntry) {
                        val dataPoint = DataPoint(computedXValue, yValue)
                        val displayDate = timeFormatter.format(item.date)
                        item.extremeEventType?.let{
                            // The chart event is added before the window check, so Rolling events
                            // outside the window still appear on the chart even though their card
                            // and log are skipped.
                            chartEvents.add(
                                ChartEventUiModel(
                                    eventId = item.id,
                                    extremeEventType = it,
                                    dataPoint = dataPoint,
                                    formattedTime = displayDate
                                )
                            )

                            // With chartLastHour 16 this accepts x from 0 to 16 inclusive; the
                            // result only matters for Rolling.
                            val isWithinFourHoursRange =
                                (computedXValue in (chartLastHour - 16).toFloat()..chartLastHour.toFloat())
                            val shouldSkipAddingCardAndLog =
                                dailyGlucose.resultType == ResultType.Rolling && !isWithinFourHoursRange
                            // A skipped event still keeps its data point on the chart
                            if (shouldSkipAddingCardAndLog) return@let
                            Timber.debug { "Card Date: ${item.date} -> ${timeFormatter.format(item.date)}" }
                            cardEvents.add(
                                CardEventUiModel(
                                    eventId = item.id,
                                    date = item.date,
                                    formattedTime = displayDate,
                                    scanTag = it.scanTag,
                                )
                            )
                            logEvents.add(
                                LogEventUiModel(
                                    eventId = item.id,
                                    date = item.date,
                                    formattedTime = displayDate,
                                    scanTag = it.scanTag
                                )
                            )
                        }
                        dataPoints.add(dataPoint)
                    }
                }
                // A batch whose entries were all filtered out still adds an empty list, keeping
                // positions aligned with scanBatches.
                allBatchDataPoints.add(dataPoints)
            }
            // Determine if there are any valid batches
            // If all batches are empty, use an empty list instead
            val validBatchDataPoints =
                if (allBatchDataPoints.any { it.isNotEmpty() }) allBatchDataPoints else emptyList()

            // Falls back to the empty-value string when lastScanned or its date is null.
            val lastScannedTime = dailyGlucose.lastScanned?.date?.let {
                timeFormatter.format(it)
            } ?: resourceProvider.getString(R.string.empty_value)

            val lastScannedValue = dailyGlucose.lastScanned?.value

            val lastDataPoint = when (dailyGlucose.resultType) {
                ResultType.Daily -> null
                ResultType.Rolling -> lastEntryDataPoint
            }

            val chartDisplayType = when (dailyGlucose.resultType) {
                ResultType.Daily -> ChartDisplayType.Daily
                ResultType.Rolling -> ChartDisplayType.Rolling
            }

            val displayTitle = when (dailyGlucose.resultType) {
                ResultType.Daily -> dateFormatter.format(dailyGlucose.date)
                ResultType.Rolling -> null
            }

            // Daily charts span a full 24 hours; Rolling ends at the rounded-up hour.
            val chartMaxXValue = when (dailyGlucose.resultType) {
                ResultType.Daily -> 24
                ResultType.Rolling -> chartLastHour
            }

            // Chart events are not deduplicated, so an event id seen in two batches gives two
            // markers; cards and logs below keep only the first per eventId before sorting by
            // date.
            val filteredChartEvents = chartEvents
                .sortedBy { it.dataPoint.xValue }

            val filteredCardEvents = cardEvents
                .distinctBy { it.eventId } // Remove duplicates based on 'eventId'
                .sortedBy { it.date }     // Sort by 'date' in ascending order

            val filteredLogEvents = logEvents
                .distinctBy { it.eventId } // Remove duplicates based on 'eventId'
                .sortedBy { it.date }     // Sort by 'date' in ascending order


            val model: MyGlucoseUIModel = MyGlucoseUIModel(
                lastScanGlucoseValue = lastScannedValue,
                lastScanFormattedDate = lastScannedTime,
                lastEntryDataPoint = lastDataPoint,
                chartData = validBatchDataPoints,
                displayType = chartDisplayType,
                chartLatestHour = chartMaxXValue,
                pastDateFormatted = displayTitle,
                chartEvents = filteredChartEvents,
                cardEvents = filteredCardEvents,
                logEvents = filteredLogEvents,
                showLoadingScreen = false,
                shouldDisplayQuickStartCard = userPrefsManager.getBoolean("ABBOT_GUIDE_OPEN", true),
                shouldDisplayWelcomeModal = userPrefsManager.getBoolean("abbot_show_welcome_modal", true)
            )
            model
        } else {
            // Only these two fields are set; every other field keeps the constructor's defaults.
            MyGlucoseUIModel(
                lastScanFormattedDate = resourceProvider.getString(R.string.empty_value),
                showLoadingScreen = false
            )
        }
        return result
    }

    /**
     * Reference day for computeXValue: Daily uses the last entry's day, falling back to today when
     * lastOfAllEntries is null; Rolling always uses today.
     */
    internal fun getLastDayNumber(dailyGlucose: DailyGlucose) = when (dailyGlucose.resultType) {
        ResultType.Daily -> (dailyGlucose.lastOfAllEntries?.date ?: timeProvider.getNowDate()).dayOfDate()
        ResultType.Rolling -> timeProvider.getNowDate().dayOfDate()
    }

    /**
     * An entry at 14:30 on the reference day gives 14.5; one at 22:00 on any other day gives -2,
     * since a single 24-hour shift is applied however many days apart the dates are.
     */
    internal fun computeXValue(entry: Entry, lastDayNumber: Int): Float {
        val computedXValue = if (entry.date.dayOfDate() != lastDayNumber) {
            entry.date.toFloatXValue() - 24f
        } else {
            entry.date.toFloatXValue()
        }
        return computedXValue
    }

    /**
     * Fractional hour of day: 14:30:36 gives 14 + 1836/3600, about 14.51.
     */
    internal fun Date.toFloatXValue(): Float {
        val c = Calendar.getInstance()
        c.time = this

        return c.get(Calendar.HOUR_OF_DAY) + minutesAndSecondsAsDecimal(
            c.get(Calendar.MINUTE),
            c.get(Calendar.SECOND)
        )
    }

    /**
     * Seconds past the hour divided by 3600, so the value is at least 0 and below 1.
     */
    private fun minutesAndSecondsAsDecimal(minutes: Int, seconds: Int) =
        (minutes * 60 + seconds).toFloat() / 3600

    /**
     * Day of year, 1 to 366, so dates in different years with the same day number count as the
     * same day in computeXValue.
     */
    internal fun Date.dayOfDate() = Calendar.getInstance().let {
        it.time = this
        val dayOfYear = it.get(Calendar.DAY_OF_YEAR)
        dayOfYear
    }

    /**
     * Rounds the current hour up to the next multiple of four, returning 4 to 24 and always moving
     * up: 13 gives 16, 12 gives 16 rather than 12, 23 gives 24 and 0 gives 4.
     */
    internal fun getChartLastHour(): Int {
        val c = Calendar.getInstance()
        c.time = timeProvider.getNowDate()

        val currentHour = c.get(Calendar.HOUR_OF_DAY)
        val limitHour = currentHour + (4 - (currentHour % 4))
        return limitHour
    }
}
