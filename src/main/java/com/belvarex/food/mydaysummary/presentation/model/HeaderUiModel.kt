/*
 * Header points figures; every field defaults to zero or DEFAULT, giving an empty header.
 */
package com.belvarex.food.mydaysummary.presentation.model

data class HeaderUiModel(
    val maxTrackingPoints: Int = 0,
    val dailyPointsUsed: Int = 0,
    val dailyPointsRemaining: Int = 0,
    val weeklyPointsType: WeeklyPointsType = WeeklyPointsType.DEFAULT,
    val weeklyPointsRemaining: Int = 0
)
