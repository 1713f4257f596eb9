/*
 * Maps the current hour to a meal period, using boundary hours from the meal_time_hours resource
 * array.
 */
package com.belvarex.e2etrackingflow.utils

import android.content.Context
import com.belvarex.e2etrackingflow.R
import com.belvarex.food.common.model.TimeOfDay
import java.util.Calendar

internal object Utils {

    fun getMealTime(context: Context): TimeOfDay {
        val resources = context.resources
        val hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The array needs at least four ascending hours, or indexing throws. For example, with 5,
        // 11, 17, 22, hour 14 gives MIDDAY and hour 23 gives ANYTIME.
        val meals = resources.getIntArray(R.array.meal_time_hours)

        // Each meal window starts at its hour and ends before the next one's.
        return when (hourOfDay) {
            in meals[0] until meals[1] -> TimeOfDay.MORNING
            in meals[1] until meals[2] -> TimeOfDay.MIDDAY
            in meals[2] until meals[3] -> TimeOfDay.EVENING
            else -> TimeOfDay.ANYTIME
        }
    }
}
