/*
 * Fetches raw glucometrics data for an end date and weigh-in day, then reshapes it into a
 * GlucometricsSummary: the daily TIR percentage and latest glucose time, the recent 14-day TIR and
 * weight change, and last month's dates, average TIR and per-day weight and TIR points. Missing
 * blocks become nulls, zero-valued points are dropped, and date strings become Date objects
 * through the two parsing helpers.
 */
package com.belvarex.diabetes.domain

import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.diabetes.data.network.BloodGlucoseRepository
import com.belvarex.diabetes.domain.model.GlucometricsSummary
import com.belvarex.diabetes.domain.model.LastMonth
import com.belvarex.diabetes.domain.model.Recent14Days
import com.belvarex.diabetes.domain.model.TirEntry
import com.belvarex.diabetes.domain.model.WeightEntry

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

internal class GlucometricsUseCaseImpl(
    private val repository: BloodGlucoseRepository,
    private val timeProvider: TimeProvider
) : GlucometricsUseCase {
    override suspend fun getGlucometricsSummary(
        endDate: String,
        weighInDay: String
    ): GlucometricsSummary {

        val data = repository.getGlucometricsData(
            endDate = endDate,
            weighInDay = weighInDay
        )

        val thisMonth = data.daily?.tirPercentage

        // The timestamp is read as UTC; the result is null if the daily block, the latest glucose
        // or its date is missing, while a malformed date throws.
        val latestGlucoseTime = data.daily?.latestGlucose?.date?.let { utcStringToDate(it) }

        val recent = data.recent14d?.let { item ->
            Recent14Days(
                tirPercentage = item.tirPercentage,
                weightChange = item.weight?.values?.entries?.firstOrNull()?.value?.change,
                weightUnit = item.weight?.units,
            )
        }

        val lastMonth = data.monthly?.let { monthlyItem ->
            val start = monthlyItem.startDateStr?.let { dateStrToDate(it) }
            val end = monthlyItem.endDateStr?.let { dateStrToDate(it) }

            // Weight points need rawData above 0 and TIR points a value above 0; for example, TIR
            // values 0 and 72 give one entry, 72.
            LastMonth(
                startDate = start,
                endDate = end,
                averageTir = monthlyItem.averageTir,
                weightUnit = monthlyItem.weight?.units,
                weightEntries = monthlyItem.weight?.values?.entries
                    ?.filter { it.value.rawData > 0f }
                    ?.map { (dateKey, weightData) ->
                        WeightEntry(
                            date = dateStrToDate(dateKey),
                            value = weightData.rawData,
                            change = weightData.change
                        )
                    } ?: emptyList(),
                tirEntries = monthlyItem.tir.entries
                    .filter { it.value > 0 }
                    .map { (dateKey, percent) ->
                        TirEntry(
                            date = dateStrToDate(dateKey),
                            value = percent
                        )
                    }
            )
        }

        return GlucometricsSummary(
            dailyTirPercentage = thisMonth,
            recent14Days = recent,
            lastMonth = lastMonth,
            latestGlucoseScanDate = latestGlucoseTime
        )
    }

    // Helper to parse yyyy-MM-dd strings
    fun dateStrToDate(dateStr: String): Date {
        return SimpleDateFormat("yyyy-MM-dd", timeProvider.defaultLocale).parse(dateStr) ?: Date()
    }

    // Parses a UTC timestamp that carries no zone suffix
    private fun utcStringToDate(utcString: String): Date? {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", timeProvider.defaultLocale).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return format.parse(utcString)
    }
}
