/*
 * Pairs a streak type with its optional current and best streaks.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreakSummary(
    val streakType: StreakType,
    val activeStreak: Streak?,
    val bestStreak: Streak?
)
