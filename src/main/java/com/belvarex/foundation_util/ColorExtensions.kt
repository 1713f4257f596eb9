package com.belvarex.foundation_util

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * Converts a value in the range 0..1 to an alpha component which is
 * represented as an int in the range 0..255
 */
fun Float.toAlpha(): Int = (this * 255).roundToInt()

/**
 * Return a color-int from this color int
 * with the specified alpha <alpha> has to be an integer with range 0 - 255
 */
@ColorInt
fun @receiver:ColorInt Int.withAlpha(@IntRange(from = 0, to = 255) alpha: Int): Int =
    ColorUtils.setAlphaComponent(this, alpha)

/**
 * Return a color-int from this color int
 * with the specified opacity <opacity> has to be a decimal between 0 and 1
 */
@ColorInt
fun @receiver:ColorInt Int.withOpacity(opacity: Float): Int = this.withAlpha(opacity.toAlpha())
