/*
 * Turns numeric text typed in the user's locale into floats and reads region-specific portion
 * lists. cleanAndParseFloat chains cleanInput and parseFloat, and energy conversion builds on it.
 */
package com.belvarex.e2etrackingflow.utils

import android.content.Context

import androidx.annotation.StringRes

import com.belvarex.foundation.localization.getDecimalFormatSymbols
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.networking.Region
import com.belvarex.networking.region

import java.util.Locale

object PortionUtil {
    fun convertToCaloriesIfNeeded(locale: Locale, kj: String?): String {
        if (kj == null || kj.isBlank()) return ""
        val energyFloat = cleanAndParseFloat(locale, kj) ?: 0f
        val energyUnit = locale.region
        // In Australia and New Zealand the value is divided by 4.184, so "1000" gives about
        // 239.0057. Elsewhere it is echoed as a float string, so "250" becomes "250.0" and
        // unparseable text "0.0".
        return (if (energyUnit == Region.AUSTRALIA || energyUnit == Region.NEW_ZEALAND) {
            energyFloat / 4.184f
        } else {
            energyFloat
        }).toString()
    }

    fun cleanInput(locale: Locale, input: String): String {
        val decimalSeparator = locale.getDecimalFormatSymbols().decimalSeparator
        // With a comma separator, a lone "," becomes "0" and "1,5" becomes "1.5".
        return if (decimalSeparator != '.' && input.length == 1 && input[0] == decimalSeparator) {
            "0"
        } else {
            input.replace(decimalSeparator, '.')
        }
    }

    // Drops trailing non-digit characters before parsing
    fun parseFloat(str: String): Float? = str.dropLastWhile { char ->
        !char.isDigit()
    }.toFloatOrNull()

    fun cleanAndParseFloat(locale: Locale, string: String): Float? = parseFloat(cleanInput(locale, string))

    fun getPortionsList(context: Context, @StringRes portionsListResource: Int): List<String> =
        context.getResourcesForRegion().getString(portionsListResource).split("|")
}
