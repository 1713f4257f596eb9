package com.belvarex.myday.refresh.uimodel

/**
 * UiModel holding points related data for the dashboard.
 *
 * @param weeklyPointsRemaining Represents the number of weekly points remaining
 * @param dailyPointsRemaining Represents the number of daily points remaining that the user can use
 * @param dailyPointsUsed  Represents the number of daily points used today
 * @param maxTrackingPoints Represents the max number of daily points allocated for today
 */
data class PointsDashboardUiModel(
    val weeklyPointsRemaining: Int = 0,
    val dailyPointsRemaining: Int = 0,
    val dailyPointsUsed: Int = 0,
    val maxTrackingPoints: Int = 0) {

    /**
     * True when the four values sum above zero; with negative values, such as 5 used and -5
     * remaining, the sum is zero and this is false.
     */
    val hasData: Boolean
        get() {
            return listOf(weeklyPointsRemaining, dailyPointsUsed, dailyPointsRemaining, maxTrackingPoints)
                .sum() > 0
        }
}
