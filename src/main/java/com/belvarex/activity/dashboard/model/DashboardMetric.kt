/*
 * Holds one activity metric as a weekly goal, a weekly value, a running average and a map of daily
 * values, and can be built from the datamanager model of the same name by copying its four fields.
 */
package com.belvarex.activity.dashboard.model

import com.squareup.moshi.JsonClass
import com.belvarex.activity.dashboard.annotations.DailyValueQualifier

/**
 * Every field has a default, so the generated Moshi adapter falls back to zero or an empty map
 * when a key is absent.
 */
@JsonClass(generateAdapter = true)
data class DashboardMetric(val weeklyGoal: Int = 0,
                      val weeklyValue: Int = 0,
                      val runningAverage: Int = 0,
                      @DailyValueQualifier val dailyValues: Map<String, Int> = emptyMap()) {

    constructor(dmDashboardMetric: com.belvarex.datamanager.activity.model.DashboardMetric):
            this(weeklyGoal = dmDashboardMetric.weeklyGoal,
                 weeklyValue = dmDashboardMetric.weeklyValue,
                 runningAverage = dmDashboardMetric.runningAverage,
                 dailyValues = dmDashboardMetric.dailyValues)
}
