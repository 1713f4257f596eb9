/*
 * Maps an hour of day to a default TimeOfDay, so 14 gives MIDDAY; hours outside 0..23 give
 * ANYTIME.
 */
@file:JvmName("LoadDetailsUseCaseKt")

package com.belvarex.food.details.domain

import com.belvarex.food.common.model.TimeOfDay
import java.util.Calendar

internal fun getDefaultTimeOfDay(hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)): TimeOfDay {
    return when (hour) {
        in 0..11 -> TimeOfDay.MORNING
        in 12..16 -> TimeOfDay.MIDDAY
        in 17..23 -> TimeOfDay.EVENING
        else -> TimeOfDay.ANYTIME
    }
}
