/*
 * Maps a meal word such as "Lunch", case-insensitively under the root locale, to a TimeOfDay. Null
 * or any other word falls back to TimeOfDay.getMealTime for the context.
 */
package com.belvarex.food.common.util

import android.content.Context
import com.belvarex.food.common.model.TimeOfDay
import java.util.Locale

object AssistantUtils {
    fun timeOfDayFromActionParam(context: Context, identifier: String?): TimeOfDay {
        return when (identifier?.lowercase(Locale.ROOT)) {
            "breakfast" -> TimeOfDay.MORNING
            "lunch" -> TimeOfDay.MIDDAY
            "dinner" -> TimeOfDay.EVENING
            "snack" -> TimeOfDay.ANYTIME
            else -> TimeOfDay.getMealTime(context = context)
        }
    }
}
