/*
 * One reading whose recordedAt, value and unit may each be null.
 */
package com.belvarex.weight.bodymeasurement.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeasurementData(
    val recordedAt: String?,
    val value: Float?,
    val unit: String?
)
