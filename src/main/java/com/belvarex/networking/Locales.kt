/*
 * Holds shared Locale constants: locales that set only a language, and country locales built from
 * those languages' codes plus a country code.
 */
package com.belvarex.networking

import java.util.Locale

/**
 * Commonly used locales.
 */
object Locales {
    /**
     * These set only a language code, with no country.
     */
    val DUTCH      = Locale("nl")
    val ENGLISH    = Locale("en")
    val FRENCH     = Locale("fr")
    val GERMAN     = Locale("de")
    val PORTUGUESE = Locale("pt")
    val SWEDISH    = Locale("sv")

    /**
     * Each pairs a language with an ISO country code, so BELGIUM_FLEMISH is nl-BE and
     * CANADA_FRENCH is fr-CA; some countries appear twice, once for each language.
     */
    val AUSTRALIA: Locale      = Locale(ENGLISH  .language, "AU")
    val BELGIUM_FLEMISH: Locale= Locale(DUTCH    .language, "BE")
    val BELGIUM_FRENCH: Locale = Locale(FRENCH   .language, "BE")
    val BRAZIL: Locale         = Locale(PORTUGUESE.language, "BR")
    val CANADA: Locale         = Locale(ENGLISH  .language, "CA")
    val CANADA_FRENCH: Locale  = Locale(FRENCH   .language, "CA")
    val FRANCE: Locale         = Locale(FRENCH   .language, "FR")
    val GERMANY: Locale        = Locale(GERMAN   .language, "DE")
    val NETHERLANDS: Locale    = Locale(DUTCH    .language, "NL")
    val NEW_ZEALAND: Locale    = Locale(ENGLISH  .language, "NZ")
    val SWEDEN: Locale         = Locale(SWEDISH  .language, "SE")
    val SWITZERLAND_FRENCH: Locale = Locale(FRENCH.language, "CH")
    val SWITZERLAND_GERMAN: Locale = Locale(GERMAN.language, "CH")
    val UK: Locale             = Locale(ENGLISH  .language, "GB")
    val US: Locale             = Locale(ENGLISH  .language, "US")
}
