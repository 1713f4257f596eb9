@file:JvmName("NumberExtensions")

package com.belvarex.community.common.extensions

import android.content.Context
import com.belvarex.community.R
import java.text.DecimalFormat

/**
 * "0.#" drops a zero decimal, so 1000 shows as "1" before the suffix and 4500 as "4.5".
 */
private val ONE_DECIMAL = DecimalFormat("0.#")

/**
 * Format [Number] into abbreviated number string with at most one decimal place.
 * For example if number >= 1000 than it will shows in shorter form like 1000 as "1k" and
 * 4500 as "4.5k"
 *
 * @param context For getting string for number suffix.
 * @return String format of @this with thousands or millions suffix.
 */
fun Number.formatOneDecimal(context: Context): String {
    val formatter = ONE_DECIMAL

    // Fractions are truncated before formatting, so 4500.9 is treated as 4500 and shows as "4.5k".
    val number = toLong().toFloat()
    return when {
        // Negative values also take this branch and print as whole numbers without a suffix.
        number < 1000 -> "${number.toLong()}"
        number < 1_000_000 ->
            String.format(context.getString(R.string.count_thousands_suffix),
                formatter.format(number / 1_000).toString())
        else ->
            String.format(context.getString(R.string.count_millions_suffix),
                formatter.format(number / 1_000_000).toString())
    }
}

/**
 * Format given [Number] into readable decimal number string.
 *
 * @param context For getting string for number suffix.
 * @param isLowerCase Whether the result is converted to lowercase.
 * @return String format of @this.
 */
fun Number.formatDecimal(context: Context, isLowerCase: Boolean = false): String {
    val number = toLong()
    var formatted = when {
        number < 1000 -> "$number"
        number < 1_000_000 ->
            makeDecimal(number, 1_000, context.getString(R.string.count_thousands_suffix))
        number < 1_000_000_000 ->
            makeDecimal(number, 1_000_000, context.getString(R.string.count_millions_suffix))
        else ->
            makeDecimal(number, 1_000_000_000, context.getString(R.string.count_billions_suffix))
    }
    if (isLowerCase) {
        formatted = formatted.lowercase(java.util.Locale.getDefault())
    }
    return formatted
}

private fun makeDecimal(number: Long, divisor: Long, suffix: String): String {
    // Keeps one digit past the unit, truncating rather than rounding: 4567 with divisor 1000 gives
    // 45, decimal 5, whole 4, so "4.5".
    var parsedNumber = (number / (divisor / 10))
    val decimal = parsedNumber % 10
    parsedNumber /= 10
    // A decimal is shown only below ten units: 12345 gives whole 12 and prints "12", not "12.3".
    val decimalValue = if (decimal != 0L && parsedNumber < 10) "$parsedNumber.$decimal" else parsedNumber
    return String.format(suffix, decimalValue)
}
