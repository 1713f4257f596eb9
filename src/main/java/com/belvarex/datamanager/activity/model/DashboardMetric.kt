/*
 * Weekly goal, weekly value, running average and per-key daily values; any key missing from the
 * input decodes as zero or an empty map.
 */
package com.belvarex.datamanager.activity.model

import kotlinx.serialization.Serializable

@Serializable
data class DashboardMetric(
    val weeklyGoal: Int = 0,
    val weeklyValue: Int = 0,
    val runningAverage: Int = 0,
    val dailyValues: Map<String, Int> = emptyMap()
)
