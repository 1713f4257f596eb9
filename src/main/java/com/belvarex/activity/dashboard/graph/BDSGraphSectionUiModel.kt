/*
 * Turns one day's activity metrics and the user's goal into the spiral's headline, subtext and
 * fill percentage. The selected date is formatted as a lookup key into the daily maps. The goal
 * type then chooses between minutes and steps. Any goal type other than `MINUTES` is treated as
 * steps.
 */
package com.belvarex.activity.dashboard.graph

import android.content.Context
import com.belvarex.activity.R
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.activity.dashboard.utils.DashboardUtils
import com.belvarex.foundation.auth.user.model.GoalType
import java.text.DecimalFormat
import java.text.NumberFormat
import org.joda.time.LocalDate

class BDSGraphSectionUiModel(
    private val activityMetrics: ActivityMetrics,
    private val selectedDate: LocalDate,
    private val goalDetails: GoalDetails,
) {
    /**
     * Daily values are looked up by this `MM-dd-yyyy` string, so for example 2024-03-05 becomes
     * "03-05-2024".
     */
    private val dayFormattedString = selectedDate.toString("MM-dd-yyyy")
    /**
     * A day with no entry counts as 0, not as missing.
     */
    private val steps: Int = this.activityMetrics.steps.dailyValues[this.dayFormattedString] ?: 0
    private val minutes: Int = this.activityMetrics.activeMinutes.dailyValues[this.dayFormattedString] ?: 0

    /**
     * Minutes are shown as a plain number, while steps go through the dashboard's step formatter.
     */
    val text: String
        get() = when (this.goalDetails.goalType) {
            GoalType.MINUTES -> {
                this.minutes.toString()
            }
            else -> {
                DashboardUtils.getFormattedSteps(this.steps)
            }
        }

    /**
     * A minutes target prints with at most one decimal, so 30.0 shows as "30" and 22.5 as "22.5".
     * A steps target uses the locale's integer grouping, such as "10,000" in a US locale.
     */
    fun getSubText(context: Context): String {
        return context.getString(
            R.string.activity_dashboard_graph_subtext,
            when (this.goalDetails.goalType) {
                GoalType.MINUTES -> DecimalFormat("#.#").format(this.goalDetails.minutesDailyTarget) + " ${context.getString(R.string.min)}"
                else -> NumberFormat.getIntegerInstance()
                    .format(this.goalDetails.stepsDailyTarget) + " ${context.getString(R.string.steps).lowercase() }"
            },
        )
    }

    /**
     * An Int divided by a Float gives float division. For example, 4500 steps against a 10000
     * target gives 45. A value of 12000 gives 120, which is clamped to 100, and a zero target
     * gives 0 rather than dividing by zero.
     */
    val percentageFilled: Float
        get() {
            val targetFloat = when (this.goalDetails.goalType) {
                GoalType.MINUTES -> this.goalDetails.minutesDailyTarget
                else -> this.goalDetails.stepsDailyTarget.toFloat()
            }

            val participantValueInt = when (this.goalDetails.goalType) {
                GoalType.MINUTES -> this.minutes
                else -> this.steps
            }

            return (if (targetFloat == 0f) {
                0f
            } else {
                participantValueInt / targetFloat * 100
            }).coerceIn(0f, 100f)
        }
}
