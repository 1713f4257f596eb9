/*
 * Implements the dashboard repository by fetching activity settings from the dashboard service and
 * weekly activity metrics from the health tracking service, with both calls running on the IO
 * dispatcher. Callers must invoke them from a coroutine, and each call suspends until its result
 * arrives.
 */
package com.belvarex.activity.dashboard.data

import com.belvarex.activity.dashboard.domain.ActivityDashboardRepository
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.activity.dashboard.network.ActivityDashboardService
import com.belvarex.activity.healthtrackingservice.HealthTrackingService
import com.belvarex.activity.settings.data.models.requests.ActivitySettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

internal class ActivityDashboardRepositoryImpl(
    private val activityDashboardService: ActivityDashboardService,
    private val healthTrackingService: HealthTrackingService
) : ActivityDashboardRepository {

    override suspend fun getActivitySettings(): ActivitySettingsData {
        return withContext(Dispatchers.IO) {
            // await turns the Rx result into a suspending call that resumes with its value or
            // throws its error.
            activityDashboardService.getActivitySettings().await()
        }
    }

    override suspend fun getActivityDashboardData(startDate: String): ActivityMetrics {
        return withContext(Dispatchers.IO) {
            // The response is converted to ActivityMetrics while still on the IO dispatcher.
            healthTrackingService.getActivityDashboard(startDate).toActivityMetrics()
        }
    }
}
