/*
 * Lists the outcomes of loading chart data: each kind of data has a success change carrying its
 * value and an error change carrying the Throwable.
 */
package com.belvarex.activity.chart.presentation

import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.data.model.ChartMode

sealed class Change {
    /**
     * Has a showTargetGoal flag on top of the String and Boolean returned by getWeeklyTotal.
     */
    data class LoadedWeeklyTotal(val total: String, val reachedGoal: Boolean, val showTargetGoal: Boolean) : Change()
    data class LoadWeeklyTotalError(val throwable: Throwable) : Change()

    /**
     * Joins the items with the target and legend id from getDailyTarget, plus the mode and a
     * formatted weekly total.
     */
    data class LoadedActivities(
        val activities: List<ChartItem>,
        val target: Float,
        val legendStringId: Int,
        val mode: ChartMode,
        val showTargetGoal: Boolean,
        val formattedWeeklyTotal: String
    ) : Change()

    data class LoadActivitiesError(val throwable: Throwable) : Change()

    data class LoadedCalendarDays(val calendarItems: List<ChartItem>) : Change()
    data class LoadCalendarDaysError(val throwable: Throwable) : Change()

    data class LoadedWeekTitle(val date: String) : Change()
    data class LoadWeekTitleError(val throwable: Throwable) : Change()

    data class LoadedSelectedTab(val selectedTab: Int) : Change()
    data class LoadSelectedTabError(val throwable: Throwable) : Change()
}
