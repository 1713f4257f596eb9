/*
 * Holds a chosen date and time of day, with the date defaulting to now.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.getDefaultTimeOfDay

import java.util.Date

/**
 * The private date cannot be read by callers but still counts in equals, hashCode and toString.
 */
data class UserSelectedDateAndTime(
    private val userSelectedDate: Date = Date(),
    val userSelectedTimeOfDay: TimeOfDay = getDefaultTimeOfDay()
)
