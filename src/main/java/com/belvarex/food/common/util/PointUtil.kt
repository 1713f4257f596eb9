/*
 * Rounds point values to whole numbers with Math.round, so halves round upward: 2.5 gives 3 and
 * -2.5 gives -2.
 */
package com.belvarex.food.common.util

import android.content.Context
import java.util.Locale

/**
 * Rounding helpers for point values.
 */
object PointUtil {
    fun WWMathRound(context: Context, value: Double): Int {
        val resources = context.resources
        return WWMathRound(resources.configuration.locale, value)
    }

    fun WWMathRound(locale: Locale?, value: Double): Int {
        return Math.round(value).toInt()
    }

    /**
     * A Float value is widened to Double and then rounded in the same way.
     */
    fun WWMathRound(context: Context, value: Float): Int {
        return WWMathRound(context, value.toDouble())
    }
}
