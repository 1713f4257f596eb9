/*
 * Holds one sleep record: four required strings plus an optional minute count.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthConnectSleep(
    val source: String,
    val eventUUID: String,
    val startDate: String,
    val endDate: String,
    val minutes: Long?
)
