/*
 * Converts a PointDetails into the dashboard's points model. The weekly allowance remaining
 * becomes weeklyPointsRemaining and the daily target becomes maxTrackingPoints.
 */
@file:JvmName("PointsDashboardUiModelKt")

package com.belvarex.myday.refresh.uimodel

import com.belvarex.myday.summary.model.PointDetails

@JvmName("toPointsDashboardUiModel")
fun PointDetails.toPointsDashboardUiModel(): PointsDashboardUiModel {
    return PointsDashboardUiModel(
            weeklyPointsRemaining = this.weeklyPointAllowanceRemaining,
            dailyPointsUsed = this.dailyPointsUsed,
            dailyPointsRemaining = this.dailyPointsRemaining,
            maxTrackingPoints = this.dailyPointTarget
    )
}
