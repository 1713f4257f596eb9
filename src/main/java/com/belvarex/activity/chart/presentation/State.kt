/*
 * Defines every state the activity chart screen can be in: Idle, plus a loaded and an error
 * variant for activities, calendar days, selected tab, week title and weekly total. Each error
 * variant holds only the Throwable that caused it.
 */
package com.belvarex.activity.chart.presentation

import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    /**
     * Bundles the items, target, legend string id, mode, goal visibility flag and the already
     * formatted weekly total into one state.
     */
    data class LoadedActivities(
        val activities: List<ChartItem>,
        val target: Float,
        val legendStringId: Int,
        val mode: ChartMode,
        val showTargetGoal: Boolean,
        val formattedWeeklyTotal: String
    ) : State()
    data class LoadActivitiesError(val throwable: Throwable) : State()
    data class LoadedCalendarDays(val calendarItems: List<ChartItem>) : State()
    data class LoadCalendarDaysError(val throwable: Throwable) : State()
    data class LoadedSelectedTab(val selectedTab: Int) : State()
    data class LoadSelectedTabError(val throwable: Throwable) : State()

    data class LoadedWeekTitle(val date: String): State()
    data class LoadWeekTitleError(val throwable: Throwable) : State()

    data class LoadedWeeklyTotal(val total: String, val reachedGoal: Boolean, val showTargetGoal: Boolean): State()
    data class LoadWeeklyTotalError(val throwable: Throwable) : State()
}
