/*
 * Immutable Mavericks state for the quick-add screen; every field has a default, so it can start
 * with no arguments, and two flags are derived from the entered points and the tracking request.
 */
package com.belvarex.food.quickadd.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.common.model.TimeOfDay
import org.joda.time.LocalDate

data class State(
    val name: String = "",
    val point: String = "",
    val date: LocalDate = LocalDate(),
    val trackedMealTime: TimeOfDay = TimeOfDay.UNKNOWN,
    val isTracked: Boolean = false,
    val isShowingDateDialog: Boolean = false,
    val isPreFilled: Boolean = false,
    val updatedData: UpdatedData? = null,
    val trackItem: Async<TrackItem> = Uninitialized
) : MavericksState {

    object UpdatedDate
    data class UpdatedData(
        val date: LocalDate,
        val points: String?,
        val foodName: String?,
        val mealTime: TimeOfDay?
    )
    object TrackItem

    /**
     * True for "0" or "12"; "-3" fails the sign check.
     */
    val requiredFieldsFilled: Boolean
        get() = point.isNotBlank() && point.toInt() >=0

    /**
     * Set when the state is built, and each copied state sets it again.
     */
    val trackItemSuccess: Boolean = trackItem is Success
}
