/*
 * Shows counts of 1000 or more as thousands through a localized suffix format string.
 */
package com.belvarex.trends.presentation.extensions

import android.content.res.Resources

import com.belvarex.trends.R

fun Int.formatThousand(resources: Resources): String {
    val number = toLong()

    return when {
        number < 1000 -> number.toString()

        else -> {
            val suffix = resources.getString(R.string.trends_progress_thousands_suffix)
            // Float division keeps the fraction, so 1250 becomes 1.2 and 3000 becomes 3.
            val formattedNumber = (number / 1000f).normalize()
            String.format(suffix, formattedNumber)
        }
    }
}
