/*
 * Summary response; both parts are nullable and default to null.
 */
package com.belvarex.food.mydaysummary.data.model

data class MyDaySummary(
    val pointsDetails: PointsDetails? = null,
    val trackedSummary: TrackingSummary? = null
)
