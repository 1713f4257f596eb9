/*
 * Parses portion and energy text that the user enters in their locale's number format, and
 * converts between calories and kilojoules for Australian and New Zealand regions. Other regions
 * keep the value unchanged. cleanInput turns the locale's decimal separator into a dot, parseFloat
 * strips trailing non-digit characters, and cleanAndParseFloat chains the two.
 */
package com.belvarex.food.common.util

import android.content.Context
import com.belvarex.foundation.localization.getDecimalFormatSymbols
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.networking.Region
import com.belvarex.networking.region
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

object PortionUtil {
    /**
     * Returns an empty string for null or blank input. Unparseable text becomes 0 and is returned
     * as "0.0". For Australia, "418.4" parses to 418.4, which divided by 4.184 gives "100.0".
     */
    fun convertToCaloriesIfNeeded(locale: Locale, kj: String?): String {
        var `val` = 0f
        if (null != kj && !kj.isBlank()) {
            `val` = cleanAndParseFloat(locale, kj) ?: 0f

            val region = locale.region
            if (Region.AUSTRALIA == region || Region.NEW_ZEALAND == region) {
                `val` /= 4.184f
            }
            return `val`.toString()
        }
        return ""
    }

    /**
     * Negative input is clamped to 0. For Australia and New Zealand, 100 calories becomes 418.4
     * and rounds to 418. Other regions get the clamped value back unrounded.
     */
    fun convertToKilojoulesIfNeeded(cal: Float, locale: Locale): Float {
        val `val` = max(0f, cal)

        val region = locale.region
        return if (Region.AUSTRALIA == region || Region.NEW_ZEALAND == region) {
            (`val` * 4.184f).roundToInt().toFloat()
        } else {
            `val`
        }
    }

    /**
     * Replaces comma i.e " , " with " . "
     */
    fun cleanInput(locale: Locale, input: String): String {
        val decimalFormatSymbols = locale.getDecimalFormatSymbols()
        val decimalSeparator = decimalFormatSymbols.decimalSeparator

        // With a comma separator, a lone "," becomes "0" and "1,5" becomes "1.5".
        if (decimalSeparator != '.' && input.length == 1 && input[0] == decimalSeparator) {
            return "0"
        }
        return input.replace(decimalSeparator, '.')
    }

    /**
     * Parses a mostly correct float from a string.
     */
    fun parseFloat(str: String): Float? {
        val sb = StringBuilder(str)
        var i = str.length - 1
        // Characters are removed from the end, so indexes in str and sb stay aligned. "12.5kJ"
        // becomes "12.5". Leading junk stays, so "a12" yields null, and so does empty input.
        while (i > -1 && !Character.isDigit(str[i])) {
            sb.deleteCharAt(i)
            i--
        }
        return sb.toString().toFloatOrNull()
    }

    /**
     * Clean and parses a mostly correct float from a string.
     */
    fun cleanAndParseFloat(locale: Locale, string: String): Float? {
        return parseFloat(cleanInput(locale, string))
    }

    fun getPortionsList(context: Context, portionsListResource: Int): List<String> {
        // Splits the resource string on '|'. A string with no '|' gives a one-element list.
        return context.getResourcesForRegion().getString(portionsListResource).split("|")
    }
}
