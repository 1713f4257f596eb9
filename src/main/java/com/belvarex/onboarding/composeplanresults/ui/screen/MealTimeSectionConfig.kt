/*
 * Holds display data for one meal-time section: a tag, a meal label and a list of image, points
 * and alt-text entries.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

internal data class MealTimeSectionConfig(
    val tagText: String,
    val mealText: String,
    val mealImagePointsMap: List<MealPointsConfig>
) {
    data class MealPointsConfig(
        val image: Int,
        val points: String,
        val altText: String
    )
}
