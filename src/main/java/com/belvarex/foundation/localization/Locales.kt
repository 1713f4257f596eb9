/*
 * Holds shared Locale constants for languages and country variants that java.util.Locale does not
 * predefine, each country variant pairing a base language with an ISO country code.
 */
package com.belvarex.foundation.localization

import java.util.Locale

object Locales {
    val DUTCH = Locale("nl")
    val PORTUGUESE = Locale("pt")
    val SWEDISH = Locale("sv")
    /**
     * Country constants take their language code from a base Locale, so AUSTRALIA becomes language
     * "en" with country "AU".
     */
    val AUSTRALIA = Locale(Locale.ENGLISH.language, "AU")
    val BRAZIL = Locale(PORTUGUESE.language, "BR")
    val FLEMISH_BELGIUM = Locale(DUTCH.language, "BE")
    val FRENCH_BELGIUM = Locale(Locale.FRENCH.language, "BE")
    val NETHERLANDS = Locale(Locales.DUTCH.language, "NL")
    val NEW_ZEALAND = Locale(Locale.ENGLISH.language, "NZ")
    val SWEDEN = Locale(Locales.SWEDISH.language, "SE")
    val SWITZERLAND_FRENCH = Locale(Locale.FRENCH.language, "CH")
    val SWITZERLAND_GERMAN = Locale(Locale.GERMAN.language, "CH")
}
