/*
 * Names four meal slots plus UNKNOWN and maps them to and from view ids. It picks a slot from a
 * string, a view id or the clock. Unmatched strings and ids fall back to getDefaultTimeOfDay's
 * fixed hour ranges, while getMealTime takes its hour limits from resources.
 */
package com.belvarex.food.common.model

import android.content.Context

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.model.R

import java.util.Calendar
import java.util.Locale

@JsonClass(
    generateAdapter = false
)
enum class TimeOfDay {
    @Json(name = "morning") MORNING,
    @Json(name = "midday") MIDDAY,
    @Json(name = "evening") EVENING,
    @Json(name = "anytime") ANYTIME,
    @Json(name = "unknown") UNKNOWN;

    /**
     * UNKNOWN has no id of its own and shares R.id.anytime with ANYTIME.
     */
    val idRes: Int
        get() {
            return if (this.ordinal == MORNING.ordinal) R.id.morning
            else if (this.ordinal == MIDDAY.ordinal) R.id.midday
            else if (this.ordinal == EVENING.ordinal) R.id.evening
            else if (this.ordinal == ANYTIME.ordinal) R.id.anytime
            else R.id.anytime
        }

    companion object {
        /**
         * Matching against enum names ignores case, so "Midday" gives MIDDAY and "unknown" gives
         * UNKNOWN.
         */
        fun getTimeOfDay(value: String): TimeOfDay {
            return values().firstOrNull { value.uppercase(Locale.ROOT) == it.name } ?: run {
                getDefaultTimeOfDay()
            }
        }

        fun getTimeOfDay(res: Int): TimeOfDay {
            return if (res == R.id.morning) MORNING
            else if (res == R.id.midday) MIDDAY
            else if (res == R.id.anytime) ANYTIME
            else if (res == R.id.evening) EVENING
            else getDefaultTimeOfDay()
        }

        /**
         * Needs at least four ascending entries in meal_time_hours. Each range includes its start
         * and excludes its end, and hours outside them give ANYTIME.
         */
        fun getMealTime(calendar: Calendar = Calendar.getInstance(), context: Context): TimeOfDay {
            val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            val hours = context.resources.getIntArray(R.array.meal_time_hours)

            return if (hourOfDay >= hours[0] && hourOfDay < hours[1]) {
                MORNING
            } else if (hourOfDay >= hours[1] && hourOfDay < hours[2]) {
                MIDDAY
            } else if (hourOfDay >= hours[2] && hourOfDay < hours[3]) {
                EVENING
            } else {
                ANYTIME
            }
        }
    }
}

fun getDefaultTimeOfDay(hourOfDay: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)): TimeOfDay {
    // For example, hour 16 gives MIDDAY and 17 gives EVENING; ANYTIME comes only for hours outside
    // 0..23.
    return if (hourOfDay in 0..11) {
        TimeOfDay.MORNING
    } else if (hourOfDay in 12..16) {
        TimeOfDay.MIDDAY
    } else if (hourOfDay in 17..23) {
        TimeOfDay.EVENING
    } else {
        TimeOfDay.ANYTIME
    }
}
