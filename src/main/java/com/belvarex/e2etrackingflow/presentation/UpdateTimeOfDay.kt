/*
 * Carries a date and time-of-day pair as an immutable value with defaults.
 */
package com.belvarex.e2etrackingflow.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.getDefaultTimeOfDay

import java.util.Date

/**
 * Date() defaults to the construction instant, so whether two default instances are equal depends
 * on timing.
 */
data class UpdateTimeOfDay(val selectedDate: Date = Date(),
                           val selectedTimeOfDay: TimeOfDay = getDefaultTimeOfDay()
)
