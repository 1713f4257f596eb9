/*
 * Lists the serving fractions, each with a display glyph and a numeric value, and maps a float to
 * the nearest of them.
 */
package com.belvarex.e2etrackingflow.details.common.ui.pickers

import kotlin.math.abs

/**
 * This enum represents the various fractions allowed for serving sizes
 */
enum class FoodFractionEnum(val fraction: String, val fractionValue: Float) {

    /**
     * WHOLE has an empty glyph and a value of 0.
     */
    WHOLE("", 0f),
    ONE_EIGHT("⅛", 0.125f),
    ONE_FOURTH("¼", 0.25f),
    ONE_THIRD("⅓", 0.33333333f),
    THREE_EIGHTHS("⅜", 0.375f),
    ONE_HALF("½", 0.5f),
    FIVE_EIGHTHS("⅝", 0.625f),
    TWO_THIRDS("⅔", 0.66666666666f),
    THREE_FOURTHS("¾", 0.75f),
    SEVEN_EIGHTHS("⅞", 0.875f);



    companion object {
        fun fromFloatValue(floatValue: Float) : FoodFractionEnum {
            var closestFracEnumSoFar = FoodFractionEnum.WHOLE
            var closestFracDiff = Float.MAX_VALUE

            for (fraction in entries) {
                val delta = abs(fraction.fractionValue - floatValue)

                // Strict comparison means a tie keeps the earlier entry: 0.1875 is 0.0625 from
                // both ⅛ and ¼, so it gives ONE_EIGHT. For 0.3, ⅓ is 0.033 away and ¼ is 0.05
                // away, so it gives ONE_THIRD.
                if (closestFracDiff > delta) {
                    closestFracEnumSoFar = fraction
                    closestFracDiff = delta
                }
            }

            return closestFracEnumSoFar
        }
    }
}
