/*
 * Holds the daily target and weekly allowance as strings, both defaulting to "0".
 */
package com.belvarex.program_guide.presentation.model

data class PointDetailsSummary(
    val dailyPointTarget: String = "0",
    val weeklyPointAllowance: String = "0"
)
