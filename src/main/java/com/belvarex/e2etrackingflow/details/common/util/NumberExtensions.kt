package com.belvarex.e2etrackingflow.details.common.util

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Rounds the number to the specified number of decimal places if it has a fractional part,
 * otherwise returns it as a whole number.
 *
 * @param decimalPlaces The number of decimal places to round to, must be non-negative.
 * @return A [Number] that is either rounded to the specified decimal places or a whole number.
 * @throws IllegalArgumentException if [decimalPlaces] is negative.
 */
internal fun Number.roundIfNotWhole(decimalPlaces: Int): Number {
    require(decimalPlaces >= 0) { "decimalPlaces must be non-negative" }
    val multiplier = 10.0.pow(decimalPlaces)
    // roundToInt caps the scaled value at Int range, so large inputs or many decimal places clamp
    // instead of rounding; 2.345 with 2 places gives 234.5 rounded to 235, then 2.35.
    val rounded = (toDouble() * multiplier).roundToInt() / multiplier
    // A whole result comes back as an Int, e.g. 3.0 gives 3, so callers must not assume a Double.
    return if (rounded % 1.0 == 0.0) rounded.toInt() else rounded
}
