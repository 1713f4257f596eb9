package com.belrozo.videobox.billing

import java.text.NumberFormat
import kotlin.math.roundToInt

/** The annual plan's discount against twelve months of the monthly plan. */
object DiscountPercentFormatter {

    /**
     * The whole percent that a year on the annual plan saves, in the user's number format ("17" for
     * 99.99 a year against 9.99 a month); "0" when there is no monthly price or nothing is saved.
     */
    fun getDiscountPercent(annualPrice: Double, monthlyPrice: Double): String {
        if (monthlyPrice <= 0.0) {
            return NumberFormat.getIntegerInstance().format(0)
        }
        val percent = ((1 - annualPrice / (monthlyPrice * 12)) * 100).roundToInt().coerceAtLeast(0)
        return NumberFormat.getIntegerInstance().format(percent)
    }
}
