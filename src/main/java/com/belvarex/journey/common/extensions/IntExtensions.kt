/*
 * Formats an Int with default-locale digit grouping, e.g. 12345 becomes "12,345" in US English.
 */
package com.belvarex.journey.common.extensions

import java.text.NumberFormat
import java.util.Locale

fun Int.formatDisplayString(): String =
    NumberFormat.getNumberInstance(Locale.getDefault()).format(this)
