/*
 * Every state the activity-tracking presentation can emit, as one sealed set of BaseState values:
 * delete and update results, save outcomes, fit-points changes, chosen date or time, loaded data
 * and errors. Because State is sealed, a when over it can be exhaustive.
 */
package com.belvarex.activity.track.presentation

import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.track.presentation.model.FitPointsUiModel
import com.belvarex.foundation.mvi.BaseState
import java.util.Calendar
import java.util.Date

sealed class State : BaseState {
    data class DeletedActivity(val offset: Int, val resultCode: Int) : State()
    /**
     * Carries the exercise and date along with offset and resultCode, while DeletedActivity
     * carries only offset and resultCode.
     */
    data class TrackUpdatedActivity(val offset: Int, val exercise: Exercise, val date: Date, val resultCode: Int) : State()
    object ActivityRemoved : State()
    object ActivitySaved : State()
    object ErrorOnSaved : State()
    object ShowErrorAlert : State()
    object Idle : State()
    data class UpdatedFitPoints(val fitPointsUiModel: FitPointsUiModel) : State()
    data class SavedDate(val currentDate: Calendar, val dayString: String) : State()
    data class SavedTime(val dayString: String) : State()
    data class EmptyFitPoints(val acceptButtonEnabled: Boolean) : State()
    data class LoadFetchData(val descriptor: String?, val exerciseDate: String) : State()
    data class LoadDataError(val exerciseDate: String) : State()
    object FitPointsError : State()
}
