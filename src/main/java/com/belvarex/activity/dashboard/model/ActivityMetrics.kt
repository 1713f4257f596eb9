/*
 * Holds the dashboard's three metrics with its notifications, goal flag, exercises and devices,
 * and returns one metric for a chart mode. correctPassiveSteps takes steps that came from other
 * tracked exercises out of the passive step count, and changes the passed list in place.
 */
package com.belvarex.activity.dashboard.model

import com.squareup.moshi.JsonClass
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.model.GoalNotification

@JsonClass(generateAdapter = true)
data class ActivityMetrics(
    val activeMinutes: DashboardMetric,
    val fitPoints: DashboardMetric,
    val steps: DashboardMetric,
    var notifications: List<GoalNotification>?,
    val showGoal: Boolean,
    val activities: List<Exercise>,
    val connectedDevices: List<ActivityDevice> = emptyList()
) {

    fun getDashboardMetric(mode: ChartMode): DashboardMetric = when (mode) {
        ChartMode.STEPS -> steps
        ChartMode.MINUTES -> activeMinutes
        ChartMode.WEEKLIES -> fitPoints
    }

    fun correctPassiveSteps(totalActivities: List<Exercise>, totalSteps: Int) {
        var activitySteps = 0

        // Destructuring takes the first, fourth and twelfth components as sourceName, code and
        // steps. Each counted exercise must have non-null steps, or the !! throws.
        totalActivities.forEach { (sourceName, _, _, code, _, _, _, _, _, _, _, steps) ->
            if (!sourceName.equals("Manual", ignoreCase = true) && !code.equals(
                    "steps",
                    ignoreCase = true
                )
            ) {
                activitySteps += steps!!
            }
        }

        // Floored at zero: 5000 total with counted exercises of 1200 and 800 gives 3000, while
        // 6000 counted gives 0.
        val correctedSteps = Math.max(0, totalSteps - activitySteps)
        // Only the first non-Manual "steps" exercise is updated. Nothing changes if there is none.
        totalActivities.find { !it.sourceName.equals("Manual", ignoreCase = true) && it.code.equals("steps", ignoreCase = true) }?.steps = correctedSteps
    }

}
