/*
 * Serializable parameters for a trend request: pillars, a start and end date, intervals, trend
 * type and calendar mode.
 */
package com.belvarex.datamanager.programtrends.model.common

import kotlinx.serialization.Serializable

/**
 * intervalCount and intervalBreakdown default to null, so input may omit them; every other field
 * is required.
 */
@Serializable
data class TrendRequestParams(
    private val pillars: List<String>,
    private val requestStartDate: String,
    private val requestEndDate: String,
    private val interval: List<String>,
    private val intervalCount: Int? = null,
    private val intervalBreakdown: String? = null,
    private val trendsType: String,
    private val calendarMode: String
)
