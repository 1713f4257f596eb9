package com.belvarex.health.connect.data

import com.squareup.moshi.JsonClass

/**
 * Health connect data grouped by record type.
 */
@JsonClass(generateAdapter = true)
data class HealthConnectData(
    val steps: List<HealthConnectSteps>?,
    val workouts: List<HealthConnectWorkout>?,
    val sleep: List<HealthConnectSleep>?,
    val weights: List<HealthConnectWeight>?
)
