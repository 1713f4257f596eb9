/*
 * Immutable record of one workout; six text fields are required, while minutes, calories and steps
 * may be null.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthConnectWorkout(
    val source: String,
    val eventUUID: String,
    val name: String,
    val exerciseType: String,
    val startDate: String,
    val endDate: String,
    val minutes: Long?,
    val calories: Double?,
    val steps: Long?
)
