@file:JvmName("DateUtils")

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
