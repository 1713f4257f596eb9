/*
 * Builds decimal symbols for a locale, with a comma separator in Switzerland.
 */
package com.belvarex.foundation.localization

import java.text.DecimalFormatSymbols
import java.util.Locale

private fun Locale.isSwitzerland() = country == "CH"

fun Locale.getDecimalFormatSymbols(): DecimalFormatSymbols {
    return DecimalFormatSymbols(this).apply {
        // Only the country is checked, so every Swiss locale gets a comma.
        if (isSwitzerland()) {
            this.decimalSeparator = ','
        }
    }
}
