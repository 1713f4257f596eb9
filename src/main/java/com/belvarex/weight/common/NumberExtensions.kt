/*
 * Small extensions that parse text to a float, falling back to zero on unparsable input, and sign
 * checks on numbers.
 */
package com.belvarex.weight.common

fun CharSequence.toFloatOrZero(): Float {
    return this.toString().toFloatOrNull() ?: 0f
}

fun Float.greaterThanOrEqualZero() = this >= 0

fun Int.greaterThanZero() = this > 0

fun Float.greaterThanZero() = this > 0

fun Double.greaterThanZero() = this > 0
