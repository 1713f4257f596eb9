/*
 * Declares a source that fetches body measurements for a date range and lets callers observe
 * fetched results.
 */
package com.belvarex.weight.bodymeasurement.data

import kotlinx.coroutines.flow.SharedFlow
import org.joda.time.LocalDate

interface BodyMeasurementRepository {

    fun observeBodyMeasurementData(): SharedFlow<BodyMeasurementResponse>

    suspend fun getBodyMeasurementData(startDate: LocalDate, endDate: LocalDate): BodyMeasurementResponse
}
