/*
 * Holds one weight milestone as decoded from JSON: non-null properties must be present and
 * non-null, nullable ones may be absent or null, and dates stay raw strings.
 */
package com.belvarex.weightmilestone.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightMilestoneResponse(
    val userId: String,
    val milestoneId: String,
    val enrollmentId: String,
    val value: Double,
    val type: String,
    val status: String?,
    val trackedId: String?,
    val trackedDate: String,
    val trackedValue: Double,
    val reference: String?,
    val earnedAt: String,
    val createdAt: String?,
    val updatedAt: String?,
    val milestone: MilestoneResponse,
)
