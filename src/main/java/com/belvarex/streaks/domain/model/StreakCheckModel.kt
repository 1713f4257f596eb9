/*
 * Holds the domain result of a streak check: member id, one of four statuses, and optional
 * tracking flags, message, streak span, per-date tracking and reminder.
 */
package com.belvarex.streaks.domain.model

import kotlinx.datetime.LocalDate

data class StreakCheckModel(
    val userId: String,
    val status: StreakCheckStatus,
    val hasTrackedToday: Boolean?,
    val hasTrackedYesterday: Boolean?,
    val message: String?,
    val streak: Streak?,
    val dates: List<DateTracking>?,
    val reminder: Reminder?
) {
    data class Streak(
        val startDate: LocalDate?,
        val lastTrackedDate: LocalDate?,
        val length: Int?
    )

    data class DateTracking(
        val date: LocalDate,
        val hasTracked: Boolean
    )

    /**
     * Both reminder fields default to null, so a Reminder can be built with neither set.
     */
    data class Reminder(
        val missingDates: List<String>? = null,
        val sydalioKey: String? = null
    )

    enum class StreakCheckStatus {
        VALID,
        FIXABLE,
        VALID_ENDING_SOON,
        NO_STREAK
    }
}
