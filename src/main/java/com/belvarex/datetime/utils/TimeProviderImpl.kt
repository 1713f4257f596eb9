/*
 * Implements the time provider with the JVM system clock, default locale and default zone, read
 * afresh on each access, so successive reads can differ.
 */
package com.belvarex.datetime.utils

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

import org.joda.time.DateTime
import org.joda.time.LocalDate

class TimeProviderImpl : TimeProvider {

    override val defaultLocale: Locale
        get() = Locale.getDefault()

    override val currentDate: DateTime
        get() = DateTime()

    override val currentInstantInUTC: Instant
        get() = Clock.System.now()

    override val timeZone: TimeZone
        get() = TimeZone.currentSystemDefault()

    override fun getNowDate(): Date = Date()

    /**
     * Compares calendar days in the default zone, so any time of day on today's date counts.
     */
    override fun dateIsToday(date: Date): Boolean =
        LocalDate.fromDateFields(date).isEqual(LocalDate())

    /**
     * Strict comparison: a date equal to now is not in the future.
     */
    override fun dateIsInTheFuture(date: Date): Boolean =
        date.after(Calendar.getInstance().time)
}
