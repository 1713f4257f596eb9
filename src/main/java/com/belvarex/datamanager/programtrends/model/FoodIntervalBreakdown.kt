package com.belvarex.datamanager.programtrends.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Food data for one entry of an interval's breakdown.
 */
@Serializable
data class FoodIntervalBreakdown(
    val interval: String,
    val start: LocalDate,
    val end: LocalDate,
    val value: Int,
    val unit: String,
    val target: Int,
    val key: String,
)
