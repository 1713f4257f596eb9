/*
 * Time-slice choices whose toString returns the lowercase text "day" or "week".
 */
package com.belvarex.rewards.common.service

enum class TimeSlice(private val timeSlice: String) {
    DAY("day"), WEEK("week");

    override fun toString() = timeSlice
}
