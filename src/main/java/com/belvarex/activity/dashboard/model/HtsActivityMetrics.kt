/*
 * Groups the minutes, steps and points metrics for Moshi serialization, converting each
 * datamanager metric through DashboardMetric's copying constructor.
 */
package com.belvarex.activity.dashboard.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtsActivityMetrics(val minutes: DashboardMetric, val steps: DashboardMetric, val points: DashboardMetric) {

    constructor(dmMetrics: com.belvarex.datamanager.activity.model.HtsActivityMetrics) :
            this(minutes = DashboardMetric(dmMetrics.minutes),
                 steps = DashboardMetric(dmMetrics.steps),
                 points = DashboardMetric(dmMetrics.points))
}
