/*
 * Holds the points remaining for the week and the day plus the daily target, each defaulting to
 * zero.
 */
package com.belvarex.trends.domain.model

data class PointRange(
    val weeklyPointAllowanceRemaining: Int = 0,
    val dailyPointTarget: Int = 0,
    val dailyPointsRemaining: Int = 0
)
