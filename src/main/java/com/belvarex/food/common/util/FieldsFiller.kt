/*
 * Formats nullable numbers for TextViews: each value is multiplied by servingCoefficient, rounded
 * half-up to one decimal and given locale's decimal separator, and a null shows "--".
 */
package com.belvarex.food.common.util

import android.widget.TextView
import com.belvarex.foundation.localization.getDecimalFormatSymbols
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Shared, lazily built "#.#" format: it keeps at most one decimal and no trailing zero, so 2.0
 * prints as "2".
 */
val decimalFormat: DecimalFormat by lazy {
    DecimalFormat("#.#").apply {
        decimalFormatSymbols.groupingSeparator = ' '
        roundingMode = RoundingMode.HALF_UP
    }
}

class FieldsFiller(
        private val unit: String,
        private val servingCoefficient: Float = 1f,
        private val format: DecimalFormat = decimalFormat,
        private val locale: Locale
) {
    fun fillNoPostfix(field: TextView, value: Float?) {
        field.text = formatNoPostFix(value)
    }

    fun fill(field: TextView, value: Float?, overwriteUnit: String? = null) {
        field.text = format(value, overwriteUnit)
    }

    /**
     * For example, 2.5 with servingCoefficient 1.5 gives 3.75, formatted "3.8". If the format's
     * separator is '.' and locale uses ',', this becomes "3,8" plus the unit. An overwriteUnit is
     * appended after a space, while unit is appended as passed.
     */
    fun format(value: Float?, overwriteUnit: String?) = value?.toDouble()?.let {
        val overwrittenUnit = overwriteUnit?.let { " $overwriteUnit" } ?: unit
        format.format(calculateForServings(it)) + overwrittenUnit
    }?.replace(format.decimalFormatSymbols.decimalSeparator, locale.getDecimalFormatSymbols().decimalSeparator) ?: "--"

    fun formatNoPostFix(value: Float?) = value?.toDouble()?.let {
        format.format(calculateForServings(it))
    }?.replace(format.decimalFormatSymbols.decimalSeparator, locale.getDecimalFormatSymbols().decimalSeparator) ?: "--"

    fun calculateForServings(value: Double) = value * servingCoefficient
}
