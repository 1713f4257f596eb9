/*
 * Builds a HeaderUiModel from PointsDetails, copying the daily figures as they are while the
 * weekly figure depends on the swapping mode. It first picks a WeeklyPointsType and then reads the
 * weekly remaining value that matches it, so the type must be worked out before the balance.
 */
package com.belvarex.food.mydaysummary.presentation.model

import com.belvarex.food.mydaysummary.data.model.PointsDetails
import com.belvarex.food.profile.model.SwappingMode

class HeaderUiModelMapper {

    fun to(pointsDetails: PointsDetails): HeaderUiModel {
        val weeklyPointsType = getWeeklyPointsType(pointsDetails)
        val weeklyRemaining = getWeeklyRemaining(weeklyPointsType, pointsDetails)
        // The arguments are positional, so dailyPointTarget fills maxTrackingPoints.
        return HeaderUiModel(
                pointsDetails.dailyPointTarget,
                pointsDetails.dailyPointsUsed,
                pointsDetails.dailyPointsRemaining,
                weeklyPointsType,
                weeklyRemaining
        )
    }

    private fun getWeeklyPointsType(pointsDetails: PointsDetails): WeeklyPointsType =
            when (pointsDetails.swappingMode) {
                SwappingMode.WEEKLY_SMARTPOINTS_FIRST -> getWeeklyPointsTypeSmartPoints(pointsDetails)
                SwappingMode.FITPOINTS_FIRST -> getWeeklyPointsTypeFitPoints(pointsDetails)
                // A null swapping mode is treated the same as no swapping.
                SwappingMode.DAILY_ACTIVITY_FIRST,
                SwappingMode.NO_SWAPPING, null -> WeeklyPointsType.DEFAULT
            }

    private fun getWeeklyPointsTypeSmartPoints(pointsDetails: PointsDetails) =
            when {
                // When both balances are spent, SMART_POINTS is kept: allowance 0 and activity 0
                // gives SMART_POINTS, while allowance 0 and activity 5 gives FIT_POINTS.
                pointsDetails.getNoWeeklyPoints() -> WeeklyPointsType.SMART_POINTS
                pointsDetails.weeklyPointAllowanceRemaining <= 0 -> WeeklyPointsType.FIT_POINTS
                else -> WeeklyPointsType.SMART_POINTS
            }

    private fun getWeeklyPointsTypeFitPoints(pointsDetails: PointsDetails) =
            when {
                // Switches to SMART_POINTS once activity points reach zero or below, whatever the
                // allowance balance is.
                pointsDetails.weeklyActivityPointsRemaining <= 0 -> WeeklyPointsType.SMART_POINTS
                else -> WeeklyPointsType.FIT_POINTS
            }

    private fun getWeeklyRemaining(weeklyPointsType: WeeklyPointsType, pointsDetails: PointsDetails) =
            when (weeklyPointsType) {
                WeeklyPointsType.SMART_POINTS -> pointsDetails.weeklyPointAllowanceRemaining
                WeeklyPointsType.FIT_POINTS -> pointsDetails.weeklyActivityPointsRemaining
                // DEFAULT shows the allowance balance, the same as SMART_POINTS.
                WeeklyPointsType.DEFAULT -> pointsDetails.weeklyPointAllowanceRemaining
            }
}
