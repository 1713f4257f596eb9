/*
 * Reads the weekly chart data. Activity metrics come from the health-tracking service, while both
 * the goal type and the goal settings are derived from the chart service's activity settings. Each
 * method only maps the service's Single, so any service error reaches the subscriber unchanged.
 * When goal settings are missing, a minutes-based default is used in their place.
 */
package com.belvarex.activity.chart.data

import com.belvarex.activity.chart.data.service.ChartService
import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.activity.healthtrackingservice.HealthTrackingService
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.GoalType
import com.belvarex.foundation.auth.user.model.ProgramPlan
import io.reactivex.Single

class WeeklyChartRepositoryImpl(
    private val chartService: ChartService,
    private val healthTrackingService: HealthTrackingService
) : WeeklyChartRepository {

    override fun getActivityMetrics(timestamp: String): Single<ActivityMetrics> {
        return healthTrackingService
            .getTrackedExercisesByWeek(timestamp)
            .map {
                it.toActivityMetrics()
            }
    }

    /**
     * A null settings object or a null goal type both fall back to the MINUTES enum name, so this
     * Single never emits null.
     */
    override fun getGoalType(): Single<String> {
        return chartService.getActivitySettings()
            .map { it.activityGoalSettings?.goalType?.name ?: GoalType.MINUTES.name }
    }

    override fun getActivityGoalSettings(programPlan: ProgramPlan): Single<ActivityGoalSettings> {
        return chartService.getActivitySettings().map { it.activityGoalSettings.validationForMaxpointsSimpleUsers(programPlan) }
    }
    /**
     * Falls back to default settings (MINUTES with a goal of 70) when no activity goal settings are present.
     */
    private fun ActivityGoalSettings?.validationForMaxpointsSimpleUsers(
        programPlan: ProgramPlan
    ) =
        if (this == null &&
            !ActivityFeature.MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY.isEnabled() &&
            (programPlan == ProgramPlan.MAX_POINTS_SIMPLE) || this == null) {
            ActivityGoalSettings(GoalType.MINUTES, null, null, 70)
        } else {
            // Reached only when the settings are non-null, and they are returned as-is whatever
            // the plan or feature flag.
            this
        }

}
