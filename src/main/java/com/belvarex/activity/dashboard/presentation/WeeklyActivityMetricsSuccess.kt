/*
 * Bundles what one weekly metrics load yields, including whether to show the goal target, into the
 * payload State keeps in weeklyActivityMetrics.
 */
package com.belvarex.activity.dashboard.presentation

import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.activity.dashboard.model.ActivityMetrics

data class WeeklyActivityMetricsSuccess(
    val activityMetrics: ActivityMetrics,
    val fitPointsGained: Int,
    val goalDetails: GoalDetails,
    private val connectedDevices: List<ActivityDevice>,
    val showGoalTarget: Boolean
)
