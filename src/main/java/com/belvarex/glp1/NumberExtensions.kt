/*
 * Locale-formatted string with at most maxFractionDigits decimals, rounded half up: 1.25.round(1)
 * gives 1.3 in English locales.
 */
package com.belvarex.glp1

import java.math.RoundingMode
import java.text.NumberFormat

public fun Double.round(maxFractionDigits: Int): String =
    NumberFormat.getInstance().apply {
        setMaximumFractionDigits(maxFractionDigits)
        roundingMode = RoundingMode.HALF_UP
    }.format(this)
