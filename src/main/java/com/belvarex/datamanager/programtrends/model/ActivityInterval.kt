/*
 * Serializable interval from a start date to an end date, holding a measured value with its unit,
 * a target and a breakdown list.
 */
package com.belvarex.datamanager.programtrends.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ActivityInterval(
        private val interval: String,
        val start: LocalDate,
        val end: LocalDate,
        val value: Int,
        val unit: String,
        val target: Float,
        private val breakdown: List<ActivityIntervalBreakdown>
)
