/*
 * Declares the contract for fetching body measurement data for a date range, returned as one
 * BodyMeasurementResponse.
 */
package com.belvarex.weight.bodymeasurement.domain

import com.belvarex.weight.bodymeasurement.data.BodyMeasurementResponse
import org.joda.time.LocalDate

interface GetBodyMeasurementUseCase {
    suspend fun getBodyMeasurement(startDate: LocalDate, endDate: LocalDate): BodyMeasurementResponse
}
