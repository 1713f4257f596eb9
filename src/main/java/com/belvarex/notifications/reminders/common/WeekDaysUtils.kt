/*
 * Helpers for weekly reminders. They build a locale's weekday list starting on Monday with ids 1
 * to 7 and mark one day as selected. They read the weekday, hour and minute from a reminder's
 * instant string in the device's default time zone, and pick the next date for a chosen weekday
 * and time. The weekday ids match Joda's dayOfWeek numbering, which both getDayOfWeek and
 * getSelectedDay rely on.
 */
package com.belvarex.notifications.reminders.common

import java.text.DateFormatSymbols
import java.util.Collections
import java.util.Locale
import org.joda.time.DateTimeFieldType
import org.joda.time.Instant
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

/**
 * Gives Monday of the current week at 08:00 local time; withDayOfWeek stays inside the current ISO
 * week, so on a Thursday it moves back to that week's Monday.
 */
fun defaultReminderDate() = LocalDateTime().withDayOfWeek(1).withHourOfDay(8).withMinuteOfHour(0)

fun defaultReminderDateString() = defaultReminderDate().toString()

/**
 * convert local weekdays to number
 * 1 based weekdays, monday is 1st day of week
 */

fun Locale.getWeekDaysBasedOnLocal(setDefault: Boolean = true) : Set<DaysModel> {
    val createdWeekDays = mutableSetOf<DaysModel>()
    var day = 1
    val originalDaysList =
            DateFormatSymbols(this).weekdays.filter { it.isNotEmpty() }.toList()
    // Rotating left by one moves Sunday to the end. The empty string added next makes indexOf
    // return 1 for Monday and 7 for Sunday.
    Collections.rotate(originalDaysList, -1)
    val weekDaysList = listOf("") + originalDaysList
    weekDaysList.filter { it.isNotEmpty() }.map {
        day = weekDaysList.indexOf(it)
        // Only the upper-cased first letter is kept as the label; English, for example, gives M,
        // T, W, T, F, S, S.
        val textWeekDay = it.first().uppercaseChar().toString()
        if(setDefault) {
            // With setDefault, Monday (id 1) is the only day marked selected.
            createdWeekDays.add(DaysModel(day, textWeekDay, day == 1))
        } else {
            createdWeekDays.add(DaysModel(day, textWeekDay, false))
        }
    }
    // mutableSetOf keeps insertion order, so callers iterate from Monday to Sunday.
    return createdWeekDays
}

/**
 * get local weekdays and initialize on selected day of week
 */
fun Locale.getWeekDaysBasedOnLocal(day: Int): List<DaysModel> {
    val defaultLocaleWeekDay = getWeekDaysBasedOnLocal(false)

    val selectedDay = defaultLocaleWeekDay.associateBy { it.id }

    // Each day is copied with selected true only where its id equals day; for example, day 3
    // selects Wednesday, and a value outside 1 to 7 selects no day.
    return defaultLocaleWeekDay.map {
        if (selectedDay[it.id] != null) {
            it.copy(selected = (selectedDay[it.id]!!.id == day))
        } else it
    }
}

/**
 * get day name from a date of week
 */
fun Locale.getDayName(time: String) = getDateTime(time).toDateTime().dayOfWeek().getAsText(this)

/**
 * get time as h:mm am/pm
 */
fun getTimeFormatted(time: String) : String {
    val dateTime = getDateTime(time)

    // The pattern gives a 12-hour clock with no leading zero, so 14:05 in the default zone becomes
    // 2:05 PM.
    val tf = DateTimeFormat.forPattern("h:mm a")
    return dateTime.toString(tf)
}

/**
 * get date with timezone
 */
private fun getDateTime(time: String) = Instant.parse(time).toDateTime()

/**
 * In Joda numbering 1 is Monday and 7 is Sunday, matching the ids of the weekday list.
 */
fun RemindersDataModel.getDayOfWeek(): Int = getDateTime(time).get(DateTimeFieldType.dayOfWeek())

fun RemindersDataModel.getHours(): Int = getDateTime(time).get(DateTimeFieldType.hourOfDay())

fun RemindersDataModel.getMinute() : Int = getDateTime(time).get(DateTimeFieldType.minuteOfHour())

fun getSelectedDay(selectedDay: DaysModel?, selectedTime: LocalTime) : LocalDate {
    // A null selection falls back to Monday, and the date is that weekday within the current week,
    // which may already have passed.
    var date = LocalDate().withDayOfWeek(selectedDay?.id ?: 1)
    // For example, on a Wednesday, picking Monday 09:00 lands on a past Monday, so next Monday is
    // returned; picking Wednesday at a later hour keeps today.
    if (isTimeBeforeNow(date, selectedTime)) {
        date = date.plusWeeks(1)
    }
    return date
}

private fun isTimeBeforeNow(selectedDate: LocalDate, selectedTime: LocalTime) =
        selectedDate.toLocalDateTime(selectedTime).isBefore(LocalDateTime.now())
