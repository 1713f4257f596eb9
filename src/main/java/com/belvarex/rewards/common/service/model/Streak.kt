/*
 * Describes a member's streak with its activities and credits; the JSON keys "_id" and "__v" map
 * to id and v.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Streak(
    @Json(name = "_id") val id: String,
    val memberId: String,
    val streakType: StreakType,
    val activities: List<Activity>,
    val startDate: String,
    val didComplete: Boolean,
    val isActive: Boolean,
    val numOfCompletedDays: Int,
    val credits: List<Credit>,
    @Json(name = "__v") val v: Int
)
