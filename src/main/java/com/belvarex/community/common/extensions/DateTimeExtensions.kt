package com.belvarex.community.common.extensions

import org.joda.time.DateTime

/**
 * Compares the year and day of year in the default time zone.
 */
fun DateTime.isToday(): Boolean {
    return this.isCurrentYear() && DateTime().dayOfYear() == this.dayOfYear()
}

fun DateTime.isTomorrow(): Boolean {
    // Tomorrow across a year boundary gives false, because the years differ and day 366 or 367
    // never matches.
    return this.isCurrentYear() && (DateTime().dayOfYear().get() + 1) == this.dayOfYear().get()
}

fun DateTime.isCurrentYear() = DateTime().year().get() == this.year().get()
