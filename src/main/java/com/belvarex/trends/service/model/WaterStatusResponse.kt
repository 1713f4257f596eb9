/*
 * Holds the decoded water-intake status payload. Every field has a default, so JSON that omits
 * keys still builds an object.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Most serialized names match the property names, but achievedDays is read from and written to the
 * key achieved.
 */
@JsonClass(generateAdapter = true)
data class WaterStatusResponse(
    @Json(name = "targetDays") val targetDays: Int = 0,
    @Json(name = "achieved") val achievedDays: Int = 0,
    @Json(name = "unit") val unit: String = "",
    @Json(name = "totalAmountPerDay") val totalAmountPerDay: Int = 0,
    @Json(name = "currentWeek") val currentWeek: List<Int>? = null,
    @Json(name = "lastWeek") val lastWeek: List<Int>? = null,
    @Json(name = "appMessages") val appMessages: AppMessageResponse? = null,
    @Json(name = "error") val error: Boolean = false
)
