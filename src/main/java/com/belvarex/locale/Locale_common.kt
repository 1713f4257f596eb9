package com.belvarex.locale

import java.util.Locale

/**
 * If the separator is missing, both substring calls return the whole string, so "en" gives
 * language "en" and country "en".
 */
fun localeFrom(string: String, separator: Char): Locale =
    Locale(
        string.substringBefore(delimiter = separator),
        string.substringAfter(delimiter = separator)
    )

/**
 * This follows the same rule as the Char overload but splits on a multi-character separator.
 */
fun localeFrom(string: String, separator: String): Locale =
    Locale(
        string.substringBefore(delimiter = separator),
        string.substringAfter(delimiter = separator)
    )

/**
 * The formatted locale with [separator] between
 * lower-case [Locale.language] and upper-case [Locale.country].
 */
fun Locale.toString(separator: Char): String =
    "${language.lowercase()}$separator${country.uppercase()}"

/**
 * The formatted locale with [separator] between
 * lower-case [Locale.language] and upper-case [Locale.country].
 */
fun Locale.toString(separator: String): String =
    "${language.lowercase()}$separator${country.uppercase()}"

/**
 * The locale the app currently runs in.
 */
val currentLocale: Locale
    get() = Locale.getDefault()
