/*
 * Serializable state for one day, with its three dates stored as ISO-8601 strings and two checks:
 * whether it equals a supplied date and whether it lies in the streak span.
 */
package com.belvarex.widget.streaks.ui.model

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class DayState(
    val dayLabel: String,
    val isTracked: Boolean,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    val isEnabled: Boolean,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val streakStartDate: LocalDate,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val streakEndDate: LocalDate
) {
    fun isToday(currentDate: LocalDate): Boolean {
        return currentDate == date
    }

    fun isDateInRange(): Boolean {
        // Inclusive at both ends; a start after the end makes the range empty, so this returns
        // false.
        return date in streakStartDate..streakEndDate
    }
}
