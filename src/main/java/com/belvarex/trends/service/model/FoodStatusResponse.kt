package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With defaults of 0, 0 and false, a missing field cannot be told apart from one sent with that
 * value.
 */
@JsonClass(generateAdapter = true)
data class FoodStatusResponse(
    /** Target number of days. */
    @Json(name = "targetDays")
    val targetDays: Int = 0,

    /** Number of days achieved. */
    @Json(name = "achieved")
    val achievedDays: Int = 0,

    /** Whether the response reports an error. */
    @Json(name = "error")
    val error: Boolean = false,
)
