/*
 * Pairs two nullable MeasurementData values with a nullable float, marked for a Moshi-generated
 * adapter.
 */
package com.belvarex.weight.bodymeasurement.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeasurementDelta(
        val initial: MeasurementData?,
        val latest: MeasurementData?,
        val delta: Float?
)
