/*
 * Serves activity dashboard data and activity settings as flows, each read through its own
 * SuspendLruCache that wraps the matching Retrofit call. The companion wires ActivityService and
 * ActivityCmxService into a repository handed out through Singleton.
 */
package com.belvarex.datamanager.activity.net

import com.belvarex.datamanager.activity.model.ActivitySettingsData
import com.belvarex.datamanager.activity.model.TrackedExerciseResponse
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.functional.SuspendLruCache
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class ActivityRepository(
    private val activityService: ActivityService,
    private val activityCmxService: ActivityCmxService,
    private val activityDashboardDataCache: SuspendLruCache<String, TrackedExerciseResponse> = SuspendLruCache(maxSize = 1),
    private val activitySettingsDataCache: SuspendLruCache<UUID, ActivitySettingsData> = SuspendLruCache(maxSize = 1)
) {

    /**
     * Keyed by startDate, so a call with a different startDate makes a new request; with maxSize 1
     * it replaces the entry cached for the earlier date.
     */
    fun getActivityDashboardData(startDate: String): Flow<TrackedExerciseResponse> = activityDashboardDataCache.getFlow(startDate) { activityService.getActivityDashboard(startDate) }
    /**
     * The uuid only keys the cache, and the request itself sends no uuid. A different uuid repeats
     * the same call and, with maxSize 1, replaces the earlier entry.
     */
    fun getActivitySettings(uuid: UUID): Flow<ActivitySettingsData> = activitySettingsDataCache.getFlow(uuid) { activityCmxService.getActivitySettings() }

    companion object {
        private val instance: Singleton<BaseApplication, ActivityRepository> =
            Singleton { app ->
                val activityService = ActivityService(app)
                val activityCmxService = ActivityCmxService(app)
                // Relies on the default caches, so it holds at most one dashboard entry and one
                // settings entry.
                ActivityRepository(activityService, activityCmxService)
            }

        operator fun invoke(app: BaseApplication): ActivityRepository = instance.getInstance(app)
    }
}
