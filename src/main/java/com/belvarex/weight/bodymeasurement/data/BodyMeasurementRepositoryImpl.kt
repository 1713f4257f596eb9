/*
 * Fetches body measurements via the service and republishes each response on a shared flow for
 * observers.
 */
package com.belvarex.weight.bodymeasurement.data

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.joda.time.LocalDate

internal class BodyMeasurementRepositoryImpl(
    private val bodyMeasurementService: BodyMeasurementService
) : BodyMeasurementRepository {

    /**
     * replay = 1 hands each new collector the latest response.
     */
    private val bodyMeasurementFlow = MutableSharedFlow<BodyMeasurementResponse>(replay = 1, extraBufferCapacity = 1)

    override suspend fun getBodyMeasurementData(startDate: LocalDate, endDate: LocalDate): BodyMeasurementResponse {
        // If the call throws, nothing is emitted, so observers only receive successful responses.
        return bodyMeasurementService.getBodyMeasurement(startDate.toString(), endDate.toString()).also {
            bodyMeasurementFlow.emit(it)
        }
    }

    override fun observeBodyMeasurementData(): SharedFlow<BodyMeasurementResponse> {
        return bodyMeasurementFlow.asSharedFlow()
    }

}
