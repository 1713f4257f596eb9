package com.belvarex.rewards.common.extensions

import java.text.NumberFormat
import java.util.Locale

/**
 * Groups digits per the default locale, e.g. 12345 becomes "12,345" in US English.
 */
fun Int.formatDisplayString(): String = NumberFormat.getNumberInstance(Locale.getDefault()).format(this)
