/*
 * Holds weekly and daily point figures for Moshi's generated adapter; any key missing from the
 * JSON defaults to 0.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointsBudgetResponse(
    @Json(name = "weeklyPointAllowanceRemaining") val weeklyPointAllowanceRemaining: Int = 0,
    @Json(name = "dailyPointTarget") val dailyPointTarget: Int = 0,
    @Json(name = "dailyPointsRemaining") val dailyPointsRemaining: Int = 0
)
