/*
 * Holds a streak id and its count, both optional and defaulting to null.
 */
package com.belvarex.myday.foodstreaks.domain.model

data class LastSeenStreak(
    val streakId: String? = null,
    val lastSeenStreakCount: Int? = null
)
