/*
 * Snapshot of one streak's status with every field nullable; the mapper reads the count and
 * reminder, treating a missing count as zero.
 */
package com.belvarex.myday.foodstreaks.domain.model

import com.belvarex.streaks.domain.model.StreakCheckModel

data class LastTrackedStreak(
    val streakId: String? = null,
    val isActive: Boolean? = null,
    val currentStreakCount: Int? = null,
    val hasTrackedToday: Boolean? = null,
    val hasTrackedYesterday: Boolean? = null,
    val reminder: StreakCheckModel.Reminder? = null
)
