/*
 * Collects weekly activity metrics from the Android view model. For each non-null emission, it
 * passes the metrics, fit points, goal details and goal-target flag to the fragment.
 */
package com.belvarex.activity.appia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class WeeklyMetricsLoadedCollector(private val fragment: AppIAActivityDashboardFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.androidViewModel.activityMetrics.collectLatest {
            // A null emission produces no fragment call.
            it?.let {
                fragment.onGetWeeklyActivityMetrics(
                    it.activityMetrics,
                    it.fitPointsGained,
                    it.goalDetails,
                    it.showGoalTarget
                )
            }
        }
    }
}
