package com.belvarex.search.model

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.truncate

/**
 * Rounds to three decimals, e.g. 2.34567 becomes 2.346.
 */
private val Double.withThreeDigits: Double get() = round(1000.0 * this) / 1000.0

/**
 * Truncates toward zero, so -2.7 becomes -2.0, not -3.0.
 */
private val Double.toWholeNumber: Double get() = truncate(this)

/**
 * Snaps the fractional part to the nearest listed fraction. For example, 2.3 has fraction 0.3,
 * which maps to 0.333, giving 2.333.
 */
private val Double.mapToFractionValue: Double
   get() {
      val fractionList = setOf<Double>(0.0, 0.25, 0.5, 0.75, 0.333, 0.666, 0.125, 0.375, 0.625, 0.875, 1.0)
      // The rounded value minus the floor of the unrounded value can reach 1.0. For example,
      // 2.9996 gives 3.0 - 2.0 = 1.0, which maps to 3.0. For negatives, -1.2 gives 0.8, which maps
      // to -1.25.
      val decimalPart = withThreeDigits - floor(this)
      // On a tie, the first fraction in set order wins, e.g. 0.0625 maps to 0.0. The set is never
      // empty, so the 0.0 fallback below is not reached.
      val closestDifferenceForFractions = fractionList.minByOrNull {
         abs(it - decimalPart)
      }
      return floor(this).plus(closestDifferenceForFractions ?: 0.0)
   }
