/*
 * Reads sleep sessions from Health Connect within a local date-time window, newest first, and maps
 * each one to a HealthConnectSleep. For each session, a separate aggregate request computes its
 * total sleep duration. If that request fails, the error is logged and minutes is left null
 * instead of failing the whole read. The source is the label of the app that wrote the session, or
 * an empty string.
 */
package com.belvarex.health.connect.domain.usecase

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter

import com.belvarex.health.connect.data.HealthConnectSleep

import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

import timber.log.Timber
import timber.log.e

object ReadSleepUseCase {

    suspend fun readSleep(
        start: LocalDateTime,
        end: LocalDateTime,
        healthConnectClient: HealthConnectClient,
        appLabelUseCase: AppLabelUseCase
    ): List<HealthConnectSleep> {
        val sessions = ArrayList<HealthConnectSleep>()

        val request = ReadRecordsRequest(
            recordType = SleepSessionRecord::class,
            timeRangeFilter = TimeRangeFilter.between(
                start.toJavaLocalDateTime(),
                end.toJavaLocalDateTime()
            ),
            ascendingOrder = false
        )
        // The ZZZ pattern prints the offset as, for example, +0200. A zone is attached so that
        // Instant values can be formatted, using the device's default zone.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZ")
            .withZone(ZoneId.systemDefault())
        val response = healthConnectClient.readRecords(request)
        for (index in response.records.indices) {
            val session = response.records[index]
            // Sessions are parsed one after another, so each one makes its own aggregate call in
            // sequence.
            val sleep = parseSleep(session, formatter, healthConnectClient, appLabelUseCase)
            sessions.add(sleep)
        }
        return sessions
    }

    private suspend fun parseSleep(
        session: SleepSessionRecord,
        formatter: DateTimeFormatter,
        healthConnectClient: HealthConnectClient,
        appLabelUseCase: AppLabelUseCase
    ): HealthConnectSleep {
        val aggregateResult: AggregationResult? = try {
            // Aggregating over exactly this session's start and end instants gives the duration
            // total for that session.
            val timeRangeFilter = TimeRangeFilter.between(session.startTime, session.endTime)
            val request = AggregateRequest(
                metrics = setOf(SleepSessionRecord.SLEEP_DURATION_TOTAL),
                timeRangeFilter = timeRangeFilter
            )
            healthConnectClient.aggregate(request)
        } catch (e: Exception) {
            Timber.tagged("Health Connect").e(e) {
                "Aggregate error for sleep from ${session.metadata.dataOrigin.packageName} with startTime ${session.startTime} endTime ${session.endTime} id ${session.metadata.id}"
            }
            null
        }

        return HealthConnectSleep(
            source = appLabelUseCase.getAppLabel(session.metadata.dataOrigin.packageName) ?: "",
            eventUUID = session.metadata.id,
            startDate = formatter.format(session.startTime),
            endDate = formatter.format(session.endTime),
            minutes = aggregateResult?.get(SleepSessionRecord.SLEEP_DURATION_TOTAL)?.toMinutes()
        )
    }
}
