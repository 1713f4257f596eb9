/*
 * Reads every weight record within a local date-time window from Health Connect and maps each one
 * to a HealthConnectWeight holding its time and its weight in kilograms. The request leaves
 * ascendingOrder at its default, and records are kept in the order the response returns them.
 */
package com.belvarex.health.connect.domain.usecase

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter

import com.belvarex.health.connect.data.HealthConnectWeight

import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

object ReadWeightUseCase {

    suspend fun readWeight(
        start: LocalDateTime,
        end: LocalDateTime,
        healthConnectClient: HealthConnectClient
    ): List<HealthConnectWeight> {
        val weightList = ArrayList<HealthConnectWeight>()

        val request = ReadRecordsRequest(
            recordType = WeightRecord::class,
            timeRangeFilter = TimeRangeFilter.between(
                start.toJavaLocalDateTime(),
                end.toJavaLocalDateTime()
            )
        )
        // This uses the same pattern as the sleep reader: a date-time with a numeric offset such
        // as +0000, in the device's default zone, which is needed to format the record's Instant.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZ")
            .withZone(ZoneId.systemDefault())
        val response = healthConnectClient.readRecords(request)
        for (index in response.records.indices) {
            val weightRecord = response.records[index]
            weightList.add(
                HealthConnectWeight(
                    date = formatter.format(weightRecord.time),
                    weightKg = weightRecord.weight.inKilograms
                )
            )
        }
        return weightList
    }
}
