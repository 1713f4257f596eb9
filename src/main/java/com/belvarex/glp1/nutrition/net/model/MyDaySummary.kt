/*
 * Bundles points details with a tracking summary, which defaults to four nulls when it is absent.
 */
package com.belvarex.glp1.nutrition.net.model

import kotlinx.serialization.Serializable

@Serializable
data class MyDaySummary(
    val pointsDetails: PointsDetails,
    val trackedSummary: TrackingSummary = TrackingSummary(null, null, null, null)
)
