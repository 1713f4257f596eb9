/*
 * Declares the JSON shape of a weight status reply; its property names differ from some wire keys,
 * and every property has a default that is used when its key is absent.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightStatusResponse(
    @Json(name = "targetDays")
    val targetDays: Int = 0,

    @Json(name = "achieved")
    val achievedDays: Int = 0,

    @Json(name = "unit")
    val units: String = "",

    @Json(name = "appMessages")
    val appMessages: AppMessageResponse? = null,

    @Json(name = "extraWeightData")
    val extraWeightData: ExtraWeightDataResponse = ExtraWeightDataResponse(),

    @Json(name = "error")
    val error: Boolean = false
)
