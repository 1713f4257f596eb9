@file:JvmName("DateUtilsKt")

package com.belvarex.food.common.util

import java.util.Date
import org.joda.time.LocalDate

/**
 * Compared as a local date in the default time zone, so the time of day is ignored.
 */
fun Date.isToday(): Boolean = this.toLocalDate().isEqual(LocalDate())

fun Date.toLocalDate(): LocalDate = LocalDate.fromDateFields(this)

/**
 * Default pattern gives e.g. "2020-03-05"; the value passed as {date} in FoodTrackingService paths
 * has this shape.
 */
fun Date.toLocalDateString(pattern: String = "yyyy-MM-dd"): String = this.toLocalDate().toString(pattern)

/**
 * The Java-style helpers the calendar and card callers name (DateUtils.toLocalDate(date), ...); Java callers reach
 * the same static methods.
 */
object DateUtils {
    @JvmStatic
    fun toLocalDate(date: Date): LocalDate = date.toLocalDate()

    @JvmStatic
    fun isToday(date: Date): Boolean = date.isToday()

    /** The same local date in the default time zone, whatever the time of day. */
    @JvmStatic
    fun isSameDay(first: Date, second: Date): Boolean = first.toLocalDate().isEqual(second.toLocalDate())
}
