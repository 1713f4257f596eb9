/*
 * Maps a streak check to the widget's Success state: the streak length becomes the count, and each
 * returned date becomes a DayState with a narrow weekday label in the given locale.
 */
@file:JvmName("StreaksWidgetUseCaseKt")

package com.belvarex.widget.streaks.domain

import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.widget.streaks.ui.model.DayState
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import java.time.format.TextStyle
import java.util.Locale

fun StreakCheckModel?.toStreaksWidgetState(userEnrollmentDate: LocalDate, locale: Locale): StreaksWidgetState {
    // A null model maps to Fail.
    this ?: return StreaksWidgetState.Fail

    // Today's date in the device time zone stands in for the streak start and end when the model
    // has no streak.
    val currentDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

    // With no streak the count is 0, and with no dates the day list is empty.
    val longestStreak = this.streak?.length ?: 0
    val timeReadyDates = this.dates ?: emptyList()
    val dayState = timeReadyDates.map { date ->
        DayState(
            dayLabel = date.date.dayOfWeek.getDisplayName(TextStyle.NARROW, locale),
            isTracked = date.hasTracked,
            date = date.date,
            isEnabled = date.date >= userEnrollmentDate,
            streakStartDate = this.streak?.startDate ?: currentDate,
            streakEndDate = this.streak?.lastTrackedDate ?: currentDate,
        )
    }

    return StreaksWidgetState.Success(streakCount = longestStreak, streakDays = dayState)
}
