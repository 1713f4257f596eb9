package com.belvarex.activity.track.presentation.model

/**
 * A request for Fit Points, either by duration or by steps.
 */
sealed class FitPointsRequest {
    /**
     * Duration requests carry the activity id; step requests need only the count.
     */
    data class FitPointsDuration(val duration: Int, val activityEid: String?) : FitPointsRequest()
    data class FitPointsSteps(val steps: Int) : FitPointsRequest()
}
