/*
 * Turns progress against a goal into a fraction from zero up to 1, rounded to at most two
 * decimals.
 */
package com.belvarex.trends.presentation.model.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun calculateProgressValue(
    progress: Int,
    goal: Int,
): Float {
    if (progress == 0) {
        return 0f
    }

    // A goal of zero or less gives 0 instead of dividing.
    val calculatedProgress = if (goal > 0) progress.toFloat() / goal else 0f
    val finalProgress =
        when {
            calculatedProgress > 1f -> 1f
            else -> {
                // English symbols keep '.' as separator so toFloat can parse the result, e.g. 1/3
                // becomes "0.33" and then 0.33f.
                val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
                df.format(calculatedProgress).toFloat()
            }
        }

    return finalProgress
}
