/*
 * Exposes the repository's shared flow of body measurement responses, either as the flow itself
 * for collectors or as a single snapshot read from it through the value extension.
 */
package com.belvarex.weight.bodymeasurement.domain

import com.belvarex.functional.value
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementRepository
import com.belvarex.weight.bodymeasurement.data.BodyMeasurementResponse
import kotlinx.coroutines.flow.SharedFlow

/**
 * Returns body measurements data.
 */
class ObserveBodyMeasurementUseCase(
    private val bodyMeasurementRepository: BodyMeasurementRepository
) {

    fun observe(): SharedFlow<BodyMeasurementResponse> {
        return bodyMeasurementRepository.observeBodyMeasurementData()
    }

    fun getBodyMeasurementResponse(): BodyMeasurementResponse {
        return observe().value
    }
}
