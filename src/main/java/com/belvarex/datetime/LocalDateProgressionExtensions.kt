@file:JvmName("LocalDateProgressionKt")

package com.belvarex.datetime

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate

/**
 * Creates a progression over this range of [LocalDate] values
 * with custom [unit] between each element.
 */
fun ClosedRange<LocalDate>.asIterable(unit: DateTimeUnit.DateBased) =
   LocalDateProgression(
      first = start,
      endInclusive = endInclusive,
      unit = unit,
   )
