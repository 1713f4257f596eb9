/*
 * Holds one weight reading: a date string and a weight as a Double.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthConnectWeight(
    val date: String,
    val weightKg: Double
)
