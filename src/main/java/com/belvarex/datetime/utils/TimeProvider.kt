/*
 * Supplies the current time in several types, the default locale and time zone, and compares dates
 * against now.
 */
package com.belvarex.datetime.utils

import java.util.Date
import java.util.Locale

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

import org.joda.time.DateTime

interface TimeProvider {

    val defaultLocale: Locale

    val currentDate: DateTime

    fun dateIsToday(date: Date): Boolean

    fun dateIsInTheFuture(date: Date): Boolean

    fun getNowDate(): Date

    val currentInstantInUTC: Instant

    val timeZone: TimeZone
}
