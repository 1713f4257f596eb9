/*
 * Formats a price as text with a currency string placed before or after the number, depending on
 * the locale, and with any minus sign always first. formatNumberWithCurrency gets its number
 * format from getCurrencyDecimalFormat and the currency placement from hasTrailingCurrencySymbol,
 * then joins the parts with no separator.
 */
package com.belvarex.growth.signup.common.ui.util

import com.belvarex.foundation.localization.Locales
import com.belvarex.foundation.localization.getDecimalFormatSymbols
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.absoluteValue

object CurrencyUtil {

    /**
     * Example: for -5.5 with currency "$", a non-trailing locale and a two-digit currency, the
     * list builds up as 5.50, then $5.50, then -$5.50.
     */
    @JvmStatic
    fun formatNumberWithCurrency(price: Float?, currency: String, locale: Locale) : String {
        val currencyDecimalFormat = getCurrencyDecimalFormat(locale)
        val formatted = mutableListOf<String>()
        var negative = false

        try {
            price?.let { negative = it < 0 }
            //strip the negative sign, we add it back later if we need to
            formatted.add(currencyDecimalFormat.format(price?.absoluteValue))
        } catch (e : IllegalArgumentException) {
            // A null price makes format throw IllegalArgumentException, so it ends up here as the
            // text null.
            formatted.add(price.toString())
        }
        if (hasTrailingCurrencySymbol(locale)) {
            formatted.add(currency)
        } else {
            formatted.add(0, currency)
        }
        if (negative) {
            //wrap up in negative sign, which will always lead
            formatted.add(0, "-")
        }
        return formatted.joinToString(separator = "")
    }

    @JvmStatic
    fun getCurrencyDecimalFormat(locale: Locale): DecimalFormat {
        val format = NumberFormat.getInstance(locale) as DecimalFormat
        format.decimalFormatSymbols = locale.getDecimalFormatSymbols()
        // The pattern turns off grouping and allows at most two fraction digits. The minimum set
        // below pads to the locale currency's default fraction digits.
        format.applyPattern("###.##")

        val currencyInstance = Currency.getInstance(locale)
        format.minimumFractionDigits = currencyInstance.defaultFractionDigits

        return format
    }

    @JvmStatic
    fun hasTrailingCurrencySymbol(locale: Locale): Boolean {
        return locale in arrayOf(
                Locales.FLEMISH_BELGIUM,
                Locales.FRENCH_BELGIUM,
                Locale.CANADA_FRENCH,
                Locale.FRANCE,
                Locale.GERMANY,
                Locales.NETHERLANDS,
                Locales.SWEDEN
        )
    }

}
