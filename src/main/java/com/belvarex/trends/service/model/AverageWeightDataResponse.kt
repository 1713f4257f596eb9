/*
 * Moshi model for one averaged weight point; the date property is read from the JSON name key, not
 * date.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AverageWeightDataResponse(
    @field:Json(name = "key")
    val date: String = "",
    @field:Json(name = "value")
    val value: Float = 0f
)
