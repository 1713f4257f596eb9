/*
 * Holds one dated weight reading, defaulting to an empty date and 0f when keys are missing.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightDataResponse(
    @Json(name = "date") val date: String = "",
    @Json(name = "value") val value: Float = 0f
)
