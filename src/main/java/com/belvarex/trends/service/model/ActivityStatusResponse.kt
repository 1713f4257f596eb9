/*
 * Moshi model for activity status: this week's and last week's counts, a unit, a weekly goal, an
 * optional app message and an error flag, each defaulted when the JSON omits it.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ActivityStatusResponse(
    @field:Json(name = "currentWeek")
    val currentWeek: Int = 0,
    @field:Json(name = "lastWeek")
    val lastWeek: Int = 0,
    @field:Json(name = "unit")
    val unit: String = "",
    @field:Json(name = "weeklyGoal")
    val weeklyGoal: Int = 0,
    @field:Json(name = "appMessages")
    val appMessages: AppMessageResponse? = null,
    @field:Json(name = "error")
    val error: Boolean = false
)
