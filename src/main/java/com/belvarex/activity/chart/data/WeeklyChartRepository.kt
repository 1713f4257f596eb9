package com.belvarex.activity.chart.data

import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.ProgramPlan
import io.reactivex.Single

/**
 * Each call returns a cold Single, so nothing is fetched until it is subscribed.
 */
interface WeeklyChartRepository {

    /**
     * Returns the user's activity metrics for the week of the passed timestamp.
     */
    fun getActivityMetrics(timestamp: String): Single<ActivityMetrics>

    /**
     * Returns the user's activity goal type.
     */
    fun getGoalType(): Single<String>

    /**
     * Returns the user's activity goal settings for the passed program. When no settings are present,
     * MINUTES is returned as the goal type with 70 as the goal.
     */
    fun getActivityGoalSettings(programPlan: ProgramPlan): Single<ActivityGoalSettings>
}
