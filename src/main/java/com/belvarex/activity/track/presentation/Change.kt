/*
 * Lists the outcomes that can be produced in reply to actions, as a sealed Change hierarchy kept
 * apart from the BaseAction inputs. Outcomes with no data are singleton objects, while the others
 * carry the values a state update needs.
 */
package com.belvarex.activity.track.presentation

import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.common.model.FitPoints
import com.belvarex.activity.track.presentation.model.ActivityRequestType
import java.util.Date

sealed class Change {

    data class LoadFetchData(
        val activityType: ActivityType,
        val exerciseDate: String
    ) : Change()

    data class LoadDataError(val exerciseDate: String) : Change()

    data class EmptyFitPoints(val acceptButtonEnabled: Boolean) : Change()

    data class UpdatedFitPoints(val fitPoints: FitPoints, val enableButtons: Boolean) : Change()

    object FitPointsError : Change()

    object ActivitySaved : Change()

    object ErrorOnSaved : Change()

    data class SavedDate(val dayString: String) : Change()

    data class SavedTime(val dayString: String) : Change()

    object ActivityRemoved : Change()

    /**
     * TrackUpdatedActivity and DeletedActivity both carry an offset and a request type, so a
     * consumer can treat an update and a delete alike, apart from the exercise and date.
     */
    data class TrackUpdatedActivity(
        val offset: Int,
        val exercise: Exercise,
        val date: Date,
        val requestType: ActivityRequestType
    ) : Change()

    data class DeletedActivity(val offset: Int, val requestType: ActivityRequestType) : Change()

    object ShowErrorAlert : Change()
}
