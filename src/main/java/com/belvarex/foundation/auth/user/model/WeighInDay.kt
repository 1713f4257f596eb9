package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import java.util.Calendar
import org.joda.time.DateTimeConstants

/**
 * The day of the week a member weighs in, sent as its lowercase English name.
 * [dayOfWeek] is the [Calendar] number (Sunday is 1), [jodaDayOfWeek] the Joda-Time one
 * (Monday is 1).
 */
enum class WeighInDay(val dayOfWeek: Int, val jodaDayOfWeek: Int) {
    @Json(name = "monday")
    MONDAY(Calendar.MONDAY, DateTimeConstants.MONDAY),

    @Json(name = "tuesday")
    TUESDAY(Calendar.TUESDAY, DateTimeConstants.TUESDAY),

    @Json(name = "wednesday")
    WEDNESDAY(Calendar.WEDNESDAY, DateTimeConstants.WEDNESDAY),

    @Json(name = "thursday")
    THURSDAY(Calendar.THURSDAY, DateTimeConstants.THURSDAY),

    @Json(name = "friday")
    FRIDAY(Calendar.FRIDAY, DateTimeConstants.FRIDAY),

    @Json(name = "saturday")
    SATURDAY(Calendar.SATURDAY, DateTimeConstants.SATURDAY),

    @Json(name = "sunday")
    SUNDAY(Calendar.SUNDAY, DateTimeConstants.SUNDAY);

    /**
     * The same day as a [java.time.DayOfWeek], whose numbers follow Joda-Time's.
     */
    fun dayOfWeek(): java.time.DayOfWeek = java.time.DayOfWeek.of(jodaDayOfWeek)

    companion object {
        /**
         * The day with this English name, in any case and ignoring surrounding whitespace;
         * null for any other text.
         */
        fun fromString(value: String?): WeighInDay? =
            entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }
    }
}
