/*
 * Holds one calendar day's points figures and zone flag. Instances compare by date alone, so
 * sorting ignores every other field.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.model

import java.util.Date

data class HealthyEatingZoneDay(
    val date: Date,
    val dptMin: Int = 0,
    val dptMax: Int = 0,
    val pointsUsed: Int = 0,
    val inHealthyEatingZone: Boolean = false,
    val dayText: String = ""
) : Comparable<HealthyEatingZoneDay> {

    override fun compareTo(other: HealthyEatingZoneDay): Int {
        return date.compareTo(other.date)
    }
}
