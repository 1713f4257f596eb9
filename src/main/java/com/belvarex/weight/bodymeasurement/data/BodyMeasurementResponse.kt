/*
 * Groups four required body metrics, each a BodyMeasurement, as returned by the body-analysis
 * request.
 */
package com.belvarex.weight.bodymeasurement.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyMeasurementResponse(
    val bodyFat: BodyMeasurement,
    val bodyWater: BodyMeasurement,
    val boneMass: BodyMeasurement,
    val muscleMass: BodyMeasurement
)
