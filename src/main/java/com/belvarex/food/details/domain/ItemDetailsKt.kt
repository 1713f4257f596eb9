/*
 * Maps the details' tracker date to a WeekDay, using the default Calendar's time zone.
 */
@file:JvmName("ItemDetailsKt")

package com.belvarex.food.details.domain

import com.belvarex.food.mealplanning.data.model.WeekDay

import java.util.Calendar

fun ItemDetails<*>.createWeekDay(): WeekDay {
    val calendar = Calendar.getInstance().apply {
        time = trackerDate
    }
    return WeekDay.fromCalendarDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK))
}
