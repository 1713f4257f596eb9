/*
 * Builds one day's glucose timeline from the repository. Today's date pulls the rolling feed, past
 * dates pull that day's feed, and future dates return null before any request is made. getData
 * turns each raw list into a time-sorted ScanBatch, converting UTC timestamp strings to Dates and
 * marking spikes and dips through getScanTag. It also collects each batch's last entry to find the
 * latest scanned point, and turns the repository's latest reading into a separate marker entry.
 */
package com.belvarex.diabetes.domain

import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.diabetes.data.models.GlucoseMonitorData
import com.belvarex.diabetes.data.network.BloodGlucoseRepository
import com.belvarex.diabetes.domain.model.DailyGlucose
import com.belvarex.diabetes.domain.model.Entry
import com.belvarex.diabetes.domain.model.ExtremeEventType
import com.belvarex.diabetes.domain.model.ResultType
import com.belvarex.diabetes.domain.model.ScanBatch
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.foundation_util.toLocalDate
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GlucoseMonitorUseCase(
    private val repository: BloodGlucoseRepository,
    private val timeProvider: TimeProvider
) {

    /**
     * Formats the daily request date in the device's default zone, with the US locale to keep
     * ASCII digits.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    suspend fun getData(selectedDate: Date): DailyGlucose? {
        Timber.d("selected date is: $selectedDate")
        if (timeProvider.dateIsInTheFuture(selectedDate)) {
            return null
        }

        val localDate = dateFormat.format(selectedDate)
        // Rolling is chosen only when the date is today; any earlier date uses Daily with the
        // formatted localDate.
        val type = if (timeProvider.dateIsToday(selectedDate)) ResultType.Rolling else ResultType.Daily

        val dto = when (type) {
            ResultType.Rolling -> repository.getRollingGlucose()
            ResultType.Daily -> repository.getDailyGlucose(localDate)
        }

        val batches = mutableListOf<ScanBatch>()
        val scannedPoints = mutableListOf<Entry>()
        // Each inner list of dto.entries becomes one ScanBatch, even if all its items are skipped
        // and the batch ends up empty.
        dto.entries.forEach { list ->
            val entries = mutableListOf<Entry>()
            list.forEach {
                // Items whose timestamp yields no Date are left out of the batch.
                val date = it.date.utcStringToDate() ?: return@forEach
                if (type == ResultType.Daily) {
                    // if this is day type data, make sure the dates match.
                    // if they don't, ignore this entry
                    if (date.toLocalDate() != selectedDate.toLocalDate()) return@forEach
                }
                // Spike is checked first, so an item flagged both ways becomes a Spike; a range
                // flag without its matching spike or dip flag gives no event.
                val extreme: ExtremeEventType? = if (it.aboveRange && it.spike) {
                    ExtremeEventType.Spike(it.tag.getScanTag())
                } else if (it.belowRange && it.dip) {
                    ExtremeEventType.Dip(it.tag.getScanTag())
                } else {
                    null
                }
                entries.add(
                    Entry(
                        id = it.id,
                        date = date,
                        value = it.value,
                        isScannedEntry = it.scannedEntry ?: false,
                        extremeEventType = extreme
                    )
                )
            }
            val batchEntries = entries.sortedBy { it.date }
            // The batch is already sorted, so its last entry is its latest; an empty batch adds
            // nothing here.
            batchEntries.lastOrNull()?.let { scannedPoints.add(it) }
            batches.add(ScanBatch(batchEntries))
        }

        // Sorting across batches makes lastOrNull below the latest batch end: batch ends at 10:00
        // and 08:00 give 10:00.
        if (scannedPoints.size > 1) {
            scannedPoints.sortBy { it.date }
        }

        // The marker is always flagged as scanned; it is null when latestGlucose is missing or its
        // date does not convert.
        val latestMarker = dto.latestGlucose?.let { marker ->
            marker.date.utcStringToDate()?.let {
                Entry(
                    id = marker.id,
                    date = it,
                    value = marker.value,
                    isScannedEntry = true
                )
            }
        }

        return DailyGlucose(
            date = selectedDate,
            lastOfAllEntries = latestMarker,
            lastScanned = scannedPoints.lastOrNull(),
            scanBatches = batches,
            resultType = type
        )
    }

    /**
     * Unspecified maps to AlertDismissed, while a missing tag maps to Alert.
     */
    private fun GlucoseMonitorData.Tag?.getScanTag(): ScanTag {
        return when (this) {
            GlucoseMonitorData.Tag.Unspecified -> ScanTag.AlertDismissed
            GlucoseMonitorData.Tag.Meal -> ScanTag.Meal
            GlucoseMonitorData.Tag.Activity -> ScanTag.Activity
            GlucoseMonitorData.Tag.Other -> ScanTag.Other
            null -> ScanTag.Alert
        }
    }

    /**
     * Timestamps carry no zone suffix and are read as UTC to the second; a new formatter is built
     * on every call.
     */
    private fun String.utcStringToDate(): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", timeProvider.defaultLocale)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.parse(this)
    }
}
