/*
 * Holds a points budget status reply for Moshi's generated adapter; missing keys default to null,
 * false or an all-zero PointsBudgetResponse.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointsBudgetStatusResponse(
    @Json(name = "currentWeek") val currentWeek: List<String>? = null,
    @Json(name = "lastWeek") val lastWeek: List<String>? = null,
    @Json(name = "pointsBudget") val pointsRange: PointsBudgetResponse = PointsBudgetResponse(),
    @Json(name = "appMessages") val appMessages: AppMessageResponse? = null,
    @Json(name = "error") val error: Boolean = false
)
