/*
 * Defines the closed set of inputs that the activity tracking screen can dispatch. Each input is a
 * subclass of the sealed Action type, so a `when` over Action can cover every case without an else
 * branch.
 */
package com.belvarex.activity.track.presentation

import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.track.presentation.model.ActivityRequest
import com.belvarex.activity.track.presentation.model.FitPointsRequest
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {

    /**
     * Load takes the tracked date, activity id and exercise type as nullable values, so a caller
     * can start the screen with any of them absent; isSaved and request must always be given.
     */
    data class Load(
        val exerciseTrackedDate: String?,
        val activityEid: String?,
        val exerciseType: ExerciseType?,
        val isSaved: Boolean,
        val request: FitPointsRequest
    ) : Action()

    data class UpdateFitPoints(val fitPointsRequest: FitPointsRequest) : Action()

    data class TrackActivity(val activityRequest: ActivityRequest) : Action()

    data class AddRemoveSaved(val activityEid: String) : Action()

    data class SaveDateSelected(val year: Int, val month: Int, val day: Int) : Action()

    data class SaveTimeSelected(val hourOfDay: Int, val minutes: Int) : Action()

    data class UpdateActivity(
        val activityRequest: ActivityRequest,
        val exerciseId: String,
        val completedDate: String?
    ) : Action()

    data class DeleteActivity(val exerciseId: String, val completedDate: String?) : Action()
}
