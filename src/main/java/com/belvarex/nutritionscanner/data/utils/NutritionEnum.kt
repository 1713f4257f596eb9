/*
 * Matches lines of a nutrition label, one constant per nutrient, each holding one or more
 * case-insensitive patterns, so one field can be recognised from abbreviated, less-than or
 * misspelled variants.
 */
package com.belvarex.nutritionscanner.data.utils

import kotlin.text.Regex

internal enum class NutritionEnum(vararg val regex: Regex) {
    SERVING_CONTAINER(Regex("(?i)servings per container")),
    SERVING_SIZE(Regex("(?i)serving size")),
    /**
     * Each alternative expects "includes" or "incl." before the amount, so an added-sugars line
     * without that word is not matched here.
     */
    ADDED_SUGARS(
        Regex("(?i)includes .+g added sugars"),
        Regex("(?i)includes <.+g added sugars"),
        Regex("(?i)incl\\..+added\\s?sugars")
    ),
    TOTAL_SUGARS(
        Regex("(?i)total sugars .+g"),
        Regex("(?i)total sugars <.+g"),
        Regex("(?i)sugars .+g")
    ),
    TOTAL_FAT(Regex("(?i)total fat .+g")),
    SATURATED_FAT(
        Regex("(?i)saturated fat .+g"),
        Regex("(?i)sat fat .+g")
    ),
    /**
     * The second pattern accepts a zero in place of the letter o.
     */
    SODIUM(Regex("(?i)sodium\\s?.+mg"), Regex("(?i)s0dium .+mg")),
    PROTEIN(Regex("(?i)protein .+g")),
    FIBER(Regex("(?i)dietary fiber .+g"), Regex("(?i)dietary fiber <.+g"), Regex("(?i)fiber .+g")),
    TOTAL_CARBOHYDRATE(
        Regex("(?i)carbohydrate .+g"),
        Regex("(?i)carb .+g"),
        Regex("(?i)carb\\. .+g"),
        Regex("(?i)carbohydrates .+g")
    ),
    /**
     * Needs digits after a space and no unit, unlike the gram or milligram patterns above.
     */
    CALORIES(Regex("(?i)calories \\d+"))
}
