/*
 * Iterates LocalDate values from first toward endInclusive, step units apart, in either direction.
 * The iterator stops at last, the final date reachable by whole steps, which is computed lazily on
 * first use.
 */
package com.belvarex.datetime

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.datetime.until

class LocalDateProgression(
   val first: LocalDate,
   val endInclusive: LocalDate,
   val unit: DateTimeUnit.DateBased,
   val step: Int = if (first < endInclusive) 1 else -1,
) : Iterable<LocalDate> {

   override fun iterator(): Iterator<LocalDate> = object : Iterator<LocalDate> {
      // Empty when step points away from last, e.g. step 1 with first after endInclusive.
      private var hasNext: Boolean = if (step > 0) first <= last else first >= last
      private var next: LocalDate = if (hasNext) first else last
      private var index: Int = 0

      override fun hasNext(): Boolean = hasNext

      override fun next(): LocalDate {
         val value = next
         // The first time last is reached it is returned and hasNext cleared; any further call
         // throws.
         if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
         } else {
            // Computed from first rather than the previous element, so month-end clamping never
            // accumulates across steps.
            next = first.plus(++index * step, unit)
         }
         return value
      }
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalDateProgression) return false
      return first == other.first && endInclusive == other.endInclusive && unit == other.unit && step == other.step
   }

   override fun hashCode(): Int =
      ((first.hashCode() * 31 + endInclusive.hashCode()) * 31 + unit.hashCode()) * 31 + step.hashCode()

   override fun toString(): String =
      "LocalDateProgression(first=$first, endInclusive=$endInclusive, unit=$unit, step=$step)"

   init {
      if (step == 0) throw kotlin.IllegalArgumentException("Step must be non-zero.")
      if (step == Int.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
   }

   val last: LocalDate by lazy {
      // Drops the remainder that a whole step can't cover: first Jan 1, endInclusive Jan 10, step
      // 4 days gives 9 % 4 = 1, difference 8, last Jan 9, yielding Jan 1, 5, 9.
      val i = first.until(endInclusive, unit) % step
      val difference = first.until(endInclusive, unit) - i
      first.plus(difference, unit)
   }
}
