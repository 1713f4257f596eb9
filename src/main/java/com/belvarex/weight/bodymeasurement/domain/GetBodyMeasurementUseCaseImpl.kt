/*
 * Implements GetBodyMeasurementUseCase by passing the start and end dates unchanged to
 * BodyMeasurementRepository.getBodyMeasurementData and returning its response, with no filtering,
 * validation or caching of its own.
 */
package com.belvarex.weight.bodymeasurement.domain

import com.belvarex.weight.bodymeasurement.data.BodyMeasurementRepository
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementResponse
import org.joda.time.LocalDate

class GetBodyMeasurementUseCaseImpl(
    private val bodyMeasurementRepository: BodyMeasurementRepository
) : GetBodyMeasurementUseCase {

    override suspend fun getBodyMeasurement(
        startDate: LocalDate,
        endDate: LocalDate
    ): BodyMeasurementResponse = bodyMeasurementRepository.getBodyMeasurementData(startDate, endDate)
}
