/*
 * Formats numbers with a locale's DecimalFormat and turns any Number into a BigDecimal of a fixed
 * scale. The digit-count format only sets the fraction digits and rounding mode, then hands off to
 * the lambda-based format, which gets a fresh formatter on each call.
 */
package com.belvarex.functional

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

@Throws(NumberFormatException::class)
fun Number.format(
    maxFractionDigits: Int,
    minFractionDigits: Int = 0,
    locale: Locale = Locale.getDefault(Locale.Category.FORMAT),
    roundingMode: RoundingMode = RoundingMode.HALF_UP,
): String {
    // In an English locale, 1234.5.format(0) gives "1,235", with grouping from the locale and
    // HALF_UP rounding.
    return format(locale) {
        maximumFractionDigits = maxFractionDigits
        minimumFractionDigits = minFractionDigits
        this.roundingMode = roundingMode
    }
}

@Throws(NumberFormatException::class)
fun Number.format(
    locale: Locale = Locale.getDefault(Locale.Category.FORMAT),
    formatConfig: DecimalFormat.() -> Unit,
): String {
    val format = NumberFormat.getInstance(locale) as DecimalFormat
    formatConfig(format)
    return format.format(this)
}

@Throws(NumberFormatException::class)
fun Number.withScale(scale: Int, roundingMode: RoundingMode): BigDecimal {
    // Doubles and floats go through their toString form, so 0.1 stays 0.1 and 0.1.withScale(2,
    // HALF_UP) gives 0.10. NaN or infinity throws NumberFormatException. Other Number types pass
    // through toInt and take the Int branch.
    val number = when (this) {
        is Double -> BigDecimal(toDouble().toString())
        is Float -> BigDecimal(toFloat().toString())
        is Int -> BigDecimal.valueOf(toLong())
        is Long -> BigDecimal.valueOf(this)
        is BigDecimal -> this
        is BigInteger -> BigDecimal(this)
        else -> toInt().withScale(scale, roundingMode)
    }

    return number.setScale(scale, roundingMode)
}
