/*
 * Lists the chart tabs, each tied to a title string resource; fromGoalDetails picks the tab that
 * matches a goal's type.
 */
package com.belvarex.activity.chart.data.model

import com.belvarex.activity.R
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.foundation.auth.user.model.GoalType

enum class ChartMode(private val resId: Int) {
    STEPS(R.string.chart_tab_steps),
    MINUTES(R.string.chart_tab_minutes),
    WEEKLIES(R.string.chart_tab_weeklies);

    companion object {
        fun fromGoalDetails(goalDetails: GoalDetails?): ChartMode =
            when (goalDetails?.goalType) {
                GoalType.STEPS -> STEPS
                GoalType.MINUTES -> MINUTES
                GoalType.WEEKLIES -> WEEKLIES
                // Both missing goal details and a missing goal type end up here, so the chart
                // falls back to WEEKLIES.
                null -> WEEKLIES
            }
    }
}
