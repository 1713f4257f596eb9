package com.belvarex.uicomponents.views.model

import androidx.annotation.StringRes

/**
 * The three point coins drawn over the meal illustration of a meal points view, and the string
 * that describes the illustration to screen readers.
 */
data class MealData(
    val pointsTopLeft: MealDataPoint,
    val pointsTopRight: MealDataPoint,
    val pointsBottomLeft: MealDataPoint,
    @StringRes val contentDescription: Int,
)

/**
 * One coin's points as shown; an additive coin is drawn with a plus sign.
 */
data class MealDataPoint(
    val points: String,
    val isAdditive: Boolean = false,
)
