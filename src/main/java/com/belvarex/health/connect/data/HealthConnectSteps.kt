/*
 * Holds a step count with a required date string and an optional source.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthConnectSteps(
    val source: String?,
    val date: String,
    val steps: Long
)
