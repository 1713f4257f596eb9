/*
 * Moshi-parsed reminder payload whose fields default to null.
 */
package com.belvarex.streaks.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reminder(
    val missingDates: List<String>? = null,
    val sydalioKey: String? = null
)
