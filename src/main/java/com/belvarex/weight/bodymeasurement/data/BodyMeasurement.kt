/*
 * Pairs a nullable MeasurementDelta with a nullable list of MeasurementData readings, with a
 * Moshi-generated adapter.
 */
package com.belvarex.weight.bodymeasurement.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyMeasurement(
    val delta: MeasurementDelta?,
    val rangeData: List<MeasurementData>?
)
