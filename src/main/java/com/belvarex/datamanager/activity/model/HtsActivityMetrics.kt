/*
 * Groups minutes, steps and points, each a DashboardMetric, into one serializable record.
 */
package com.belvarex.datamanager.activity.model

import kotlinx.serialization.Serializable

@Serializable
data class HtsActivityMetrics(
    val minutes: DashboardMetric,
    val steps: DashboardMetric,
    val points: DashboardMetric,
)
