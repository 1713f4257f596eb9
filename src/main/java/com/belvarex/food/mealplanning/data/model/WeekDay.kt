/*
 * Ties each day of the week to its Android string resources, to java.util.Calendar day numbers and
 * to a Monday-first numbering. The constants start with Sunday, and that order carries weight:
 * toCalendarDayOfWeek, previousWeekDay and fromOrdinal all work from the ordinal, so reordering
 * the constants changes their results. The companion turns Calendar numbers and enum names back
 * into days and throws IllegalArgumentException for any other input.
 */
package com.belvarex.food.mealplanning.data.model

import android.content.Context
import com.belvarex.food.model.R

/**
 * Each constant holds three string resource ids, which are turned into text only when a Context is
 * passed in.
 */
enum class WeekDay(
    val localizedFullName: Int,
    private val localizedShortName: Int,
    val localizedNarrowName: Int
) {

    /**
     * SUNDAY must stay at ordinal 0 so that ordinal + 1 matches Calendar's Sunday = 1.
     */
    SUNDAY(
        R.string.sunday_full_text,
        R.string.sunday_short_text,
        R.string.sunday_narrow_text
    ),
    MONDAY(
        R.string.monday_full_text,
        R.string.monday_short_text,
        R.string.monday_narrow_text
    ),
    TUESDAY(
        R.string.tuesday_full_text,
        R.string.tuesday_short_text,
        R.string.tuesday_narrow_text
    ),
    WEDNESDAY(
        R.string.wednesday_full_text,
        R.string.wednesday_short_text,
        R.string.wednesday_narrow_text
    ),
    THURSDAY(
        R.string.thursday_full_text,
        R.string.thursday_short_text,
        R.string.thursday_narrow_text
    ),
    FRIDAY(
        R.string.friday_full_text,
        R.string.friday_short_text,
        R.string.friday_narrow_text
    ),
    SATURDAY(
        R.string.saturday_full_text,
        R.string.saturday_short_text,
        R.string.saturday_narrow_text
    );

    fun getFullName(context: Context): String = context.getString(localizedFullName)

    fun getNarrowName(context: Context): String =
        context.getString(localizedNarrowName)

    /**
     * For example, SATURDAY has ordinal 6, which gives 7.
     */
    fun toCalendarDayOfWeek(): Int =
        // Calendar has Sunday = 1, Monday = 2...
        this.ordinal + 1

    /**
     * Only Sunday needs a special case because its ordinal is 0; MONDAY (ordinal 1) gives 1 and
     * SATURDAY gives 6.
     */
    fun toCalendarDayOfWeekStartingMonday(): Int {
        return when (this) {
            // Calendar has Sunday = 1, Monday = 2. We set Monday = 1, Tuesday = 2 ... Sunday = 7
            SUNDAY -> 7
            else -> this.ordinal
        }
    }

    /**
     * Sunday wraps round to SATURDAY; every other day steps back one ordinal, so MONDAY gives
     * SUNDAY.
     */
    fun previousWeekDay(): WeekDay =
        if (this == SUNDAY) SATURDAY else fromOrdinal(this.ordinal - 1)

    // return map where every day is an offset compared to the this weekday within one week
    // e.g. if we start with SUNDAY, MONDAY gets a -6 offset, TUESDAY -5, etc.
    fun offset(): Map<WeekDay, Int> {
        // weekOffset is this day's position in a Monday-first week, from Monday 0 to Sunday 6.
        val weekOffset = when (this) {
            // move the SUNDAY to the end
            SUNDAY -> 6
            else -> ordinal - 1
        }
        // Each value is that day's Monday-first position minus weekOffset, so this day maps to 0;
        // for WEDNESDAY, weekOffset is 2, which gives MONDAY -2 and SUNDAY 4.
        return mapOf(
            MONDAY to 0 - weekOffset,
            TUESDAY to 1 - weekOffset,
            WEDNESDAY to 2 - weekOffset,
            THURSDAY to 3 - weekOffset,
            FRIDAY to 4 - weekOffset,
            SATURDAY to 5 - weekOffset,
            SUNDAY to 6 - weekOffset
        )
    }

    /**
     * An index outside 0..6 throws ArrayIndexOutOfBoundsException; previousWeekDay passes only
     * 0..5.
     */
    private fun fromOrdinal(ordinalValue: Int): WeekDay {
        return WeekDay.values()[ordinalValue]
    }

    companion object {

        /**
         * Scans all seven days; 1 gives SUNDAY and 7 gives SATURDAY, while 0 or 8 throws.
         */
        fun fromCalendarDayOfWeek(calendarDayOfWeek: Int): WeekDay =
            values().firstOrNull { it.toCalendarDayOfWeek() == calendarDayOfWeek }
                ?: throw IllegalArgumentException(
                    "calendarDayOfWeek must be one of: 1, 2, 3, 4, 5, 6, 7"
                )

        /**
         * The input is uppercased, so "monday" and "Monday" both match, but it isn't trimmed, so "
         * monday" throws.
         */
        fun fromName(name: String): WeekDay {
            return values().firstOrNull { it.name == name.uppercase() }
                ?: throw IllegalArgumentException("name must be one of: monday, tuesday, wednesday, thursday, friday, saturday, sunday")
        }
    }
}
