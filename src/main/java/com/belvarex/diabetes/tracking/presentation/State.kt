/*
 * Holds the immutable Mavericks screen state for adding, editing or removing one blood glucose
 * reading: the entered value, units, date, time and tag, plus an Async status for each network
 * call. Whether the track button is enabled is derived from the value, the selected tag and the
 * track call's status.
 */
package com.belvarex.diabetes.tracking.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.diabetes.data.models.BgTrackTag
import com.belvarex.diabetes.data.models.BloodGlucoseData
import com.belvarex.foundation.auth.user.model.BgUnits
import retrofit2.Response
import java.util.Date

data class State(
    val bloodGlucoseValue: Float? = null,
    val minAllowedTrackDate: Date = Date(),
    val glucoseUnits: BgUnits = BgUnits.UNKNOWN,
    val trackDate: Date = Date(),
    val trackTime: Date = Date(),
    val trackTags: List<BgTrackTag> = emptyList(),
    val selectedTag: BgTrackTag? = null,
    val operation: Operation = Operation.Add,
    val isFullScreenError: Boolean = false,
    val trackAsync: Async<Unit> = Uninitialized,
    val errorType: ErrorType? = null,
    val getEntryAsync: Async<BloodGlucoseData?> = Uninitialized,
    val editAsync: Async<Unit> = Uninitialized,
    val deleteAsync: Async<Response<Void>> = Uninitialized,
    val dateRangeAsync: Async<List<BloodGlucoseData>> = Uninitialized
    ) : MavericksState {

    enum class ErrorType {
        DuplicateFastingEntry,
        Generic,
    }

    enum class Operation {
        Add,
        Edit,
        Remove,
    }

    /**
     * This is set once when each copy is built, not recomputed on read; for example, a value of
     * 5.4 with a tag selected but trackAsync Loading gives false.
     */
    val trackButtonEnabled: Boolean =
        bloodGlucoseValue != null && selectedTag != null && trackAsync !is Loading
}
