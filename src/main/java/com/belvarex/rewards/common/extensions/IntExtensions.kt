package com.belvarex.rewards.common.extensions

import android.content.Context

import java.text.NumberFormat
import java.util.Locale

/**
 * Groups digits per the default locale, e.g. 12345 becomes "12,345" in US English.
 */
fun Int.formatDisplayString(): String = NumberFormat.getNumberInstance(Locale.getDefault()).format(this)

/** [wins] as the rewards screens show a count of wins, in the context's locale. */
fun Context.getWinsDisplayString(wins: Int): String =
    NumberFormat.getNumberInstance(resources.configuration.locales[0]).format(wins)
