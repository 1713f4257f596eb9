/*
 * Aggregates step counts from Health Connect into one entry per day across a local date-time
 * window. Each entry is dated by the start of its bucket. Days with no step data are left out
 * instead of being reported as zero.
 */
package com.belvarex.health.connect.domain.usecase

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.time.TimeRangeFilter

import com.belvarex.health.connect.data.HealthConnectSteps

import java.time.Period
import java.time.format.DateTimeFormatter

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

object ReadStepsUseCase {

    suspend fun readSteps(
        start: LocalDateTime,
        end: LocalDateTime,
        healthConnectClient: HealthConnectClient
    ): List<HealthConnectSteps> {
        val eachDaySteps = ArrayList<HealthConnectSteps>()

        val startTime = start.toJavaLocalDateTime()
        val endTime = end.toJavaLocalDateTime()
        val request = AggregateGroupByPeriodRequest(
            metrics = setOf(StepsRecord.COUNT_TOTAL),
            timeRangeFilter = TimeRangeFilter.between(startTime, endTime),
            timeRangeSlicer = Period.ofDays(1)
        )
        val response = healthConnectClient.aggregateGroupByPeriod(request)
        for (result in response) {
            // The result may be null if no data is available in the time range.
            val steps = result.result[StepsRecord.COUNT_TOTAL]
            if (steps != null) {
                eachDaySteps.add(
                    HealthConnectSteps(
                        null,
                        date = DateTimeFormatter.ISO_LOCAL_DATE.format(result.startTime),
                        steps = steps
                    )
                )
            }
        }
        return eachDaySteps
    }
}
