/*
 * Pairs required point details with a tracking summary.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyDaySummary(
    val pointsDetails: PointDetails,
    val trackedSummary: TrackingSummary
)
