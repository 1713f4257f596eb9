/*
 * Holds three StreakSummary values read from the food_morning, food_midday and food_evening keys,
 * each required and non-null.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreaksSummaryResponse(
        @Json(name = "food_morning") val morningStreakSummary: StreakSummary,
        @Json(name = "food_midday") val middayStreakSummary: StreakSummary,
        @Json(name = "food_evening") val eveningStreakSummary: StreakSummary
)
