/*
 * Formats a date as its full English weekday name, such as Monday, to match weigh-in days.
 */
@file:JvmName("CalendarWeekKt")

package com.belvarex.food.mydaysummary.presentation.calendar.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toDayOfWeekString(): String {
    return SimpleDateFormat("EEEE", Locale.US).format(this)
}
