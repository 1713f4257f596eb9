/*
 * Renders a Float with at most one decimal digit, using the default locale's decimal separator.
 */
package com.belvarex.trends.presentation.extensions

import com.belvarex.foundation.localization.getDecimalFormatSymbols

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal fun Float.normalize(): String {
    // English symbols always yield a dot to replace, so 2.0f gives 2 and 1.54f gives 1.5.
    return DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH)).format(this)
        .replace(
            oldValue = ".",
            newValue = Locale.getDefault().getDecimalFormatSymbols().decimalSeparator.toString()
        )
}
