/*
 * Carries today's earned rollover points and the daily point target for display.
 */
package com.belvarex.food.mydaysummary.presentation.model

data class PointsUiModel(
    val dailyRolloverPointsEarned: Int,
    val dailyPointTarget: Int
)
