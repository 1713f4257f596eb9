/*
 * Holds the daily target and weekly allowance as display strings, each defaulting to "00".
 */
package com.belvarex.onboarding.composeplanresults.ui.presentation.model

data class PointDetailsSummary(
    val dailyPointTarget: String = "00",
    val weeklyPointAllowance: String = "00",
)
