package com.belvarex.datamanager.programtrends.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Data class representing info about a food in a chart.
 */
@Serializable
data class FoodInterval(
    val interval: String,
    val start: LocalDate,
    val end: LocalDate,
    val value: Int,
    val unit: String,
    val target: Int,
    val breakdown: List<FoodIntervalBreakdown>? = null
)
