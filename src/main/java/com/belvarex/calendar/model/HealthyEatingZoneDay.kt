package com.belvarex.calendar.model

import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

/**
 * Daily information and target point range for a day of a calendar week.
 */
@JsonClass(generateAdapter = true)
data class HealthyEatingZoneDay(
    /**
     * Date in joda
     */
    val date: LocalDate,
    val dptMin: Int = 0,
    val dptMax: Int = 0,
    val pointsUsed: Int = 0,
    val inHealthyEatingZone: Boolean = false,
    val dayText: String = "",
    val isEnabled: Boolean = true,

    ) : Comparable<HealthyEatingZoneDay> {

    /**
     * Compare dates for natural sorting
     */
    override fun compareTo(other: HealthyEatingZoneDay): Int {
        // Ordering uses only the date, so two days with the same date compare as equal even when
        // their other fields differ.
        return date.compareTo(other.date)
    }
}
