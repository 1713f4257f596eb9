/*
 * Serializable record for one interval of activity: a label, start and end dates read and written
 * as ISO-8601 date strings, an integer value and its unit.
 */
package com.belvarex.datamanager.programtrends.model

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class ActivityIntervalBreakdown(
    val interval: String,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val start: LocalDate,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val end: LocalDate,
    val value: Int,
    val unit: String
)
