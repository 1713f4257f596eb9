/*
 * Converts java.util.Date values to Joda LocalDate in the default time zone, for checking whether
 * a date is today and for formatting it.
 */
package com.belvarex.e2etrackingflow.details.common.util

import java.util.Date
import org.joda.time.LocalDate

internal fun Date.isToday() = toLocalDate().isEqual(LocalDate())

internal fun Date.toLocalDate() = LocalDate.fromDateFields(this)

internal fun Date.toLocalDateString(pattern: String = "yyyy-MM-dd") = toLocalDate().toString(pattern)
