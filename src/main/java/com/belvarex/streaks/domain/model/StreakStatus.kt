/*
 * Current streak count, today's tracking flag, and a nullable flag for yesterday.
 */
package com.belvarex.streaks.domain.model

data class StreakStatus(
    val current: Int,
    val hasTrackedToday: Boolean,
    val hasTrackedYesterday: Boolean?
)
