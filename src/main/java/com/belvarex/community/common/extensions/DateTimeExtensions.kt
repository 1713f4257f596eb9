package com.belvarex.community.common.extensions

import org.joda.time.DateTime

/**
 * Compares the year and day of year in the default time zone.
 */
fun DateTime.isToday(): Boolean {
    return this.isCurrentYear() && DateTime().dayOfYear() == this.dayOfYear()
}

fun DateTime.isTomorrow(): Boolean {
    // Compares against the year and day of year of the day after now, so a year boundary
    // is handled.
    val tomorrow = DateTime().plusDays(1)
    return tomorrow.year().get() == this.year().get() && tomorrow.dayOfYear().get() == this.dayOfYear().get()
}

fun DateTime.isCurrentYear() = DateTime().year().get() == this.year().get()
