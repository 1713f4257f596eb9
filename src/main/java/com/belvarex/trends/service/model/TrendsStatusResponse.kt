/*
 * Holds one trends status reply. The start and end dates default to empty text. An optional
 * week-start note and the optional activity, food, weight, water and points sections each default
 * to null.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendsStatusResponse(
    @Json(name = "startDate") val startDate: String = "",
    @Json(name = "endDate") val endDate: String = "",
    @Json(name = "weekStartsIn") val weekStartsIn: String? = null,
    @Json(name = "activity") val activity: ActivityStatusResponse? = null,
    @Json(name = "food") val food: FoodStatusResponse? = null,
    @Json(name = "weight") val weight: WeightStatusResponse? = null,
    @Json(name = "water") val water: WaterStatusResponse? = null,
    @Json(name = "points") val points: PointsBudgetStatusResponse? = null
)
