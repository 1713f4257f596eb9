/*
 * Declares the suspending data source for the activity dashboard: metrics fetched for a start date
 * passed as a string, and the activity settings.
 */
package com.belvarex.activity.dashboard.domain

import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.activity.settings.data.models.requests.ActivitySettingsData

interface ActivityDashboardRepository {

    suspend fun getActivityDashboardData(startDate: String): ActivityMetrics
    suspend fun getActivitySettings(): ActivitySettingsData
}
