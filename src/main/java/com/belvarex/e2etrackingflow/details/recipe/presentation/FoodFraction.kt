/*
 * Maps serving amounts to the nearest kitchen fraction, with each constant deriving its numeric
 * value from its fraction text.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import java.text.Normalizer
import kotlin.math.abs

enum class FoodFraction(val fractionString: String) {
    WHOLE(""),
    ONE_EIGHTH(""),
    ONE_FOURTH(""),
    ONE_THIRD(""),
    THREE_EIGHTHS(""),
    ONE_HALF(""),
    FIVE_EIGHTHS(""),
    TWO_THIRDS(""),
    THREE_FOURTHS(""),
    SEVEN_EIGHTHS("");

    /**
     * Computed once per constant on first use. WHOLE is zero, and every other constant's text must
     * normalize into a numerator and a denominator.
     */
    val fractionValue: Float by lazy {
        if (this == WHOLE) {
            0.0f
        } else {
            Normalizer.normalize(
                fractionString,
                Normalizer.Form.NFKD
            ).split(*charArrayOf()).let { (numStr, denStr) ->
                numStr.toFloat() / denStr.toInt()
            }.toFloat()
        }
    }

    companion object {
        fun from(value: Float): FoodFraction {
            val count = value.toInt()
            val fraction = value - count
            // Only the part after the decimal point is compared, so 2.3 gives about 0.3. On a tie,
            // minBy keeps the earlier-declared constant.
            return values().minBy { abs(it.fractionValue - fraction) }
        }
    }
}
