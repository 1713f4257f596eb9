/*
 * Immutable Mavericks state holding the chosen date and meal time plus update and removal flags;
 * the date defaults to construction time.
 */
package com.belvarex.e2etrackingflow.details.quickadd

import com.airbnb.mvrx.MavericksState
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

data class State(
    val isUpdated: Boolean = false,
    val isRemoved: Boolean = false,
    val selectedDate: Date = Date(),
    val selectedTimeOfDay: TimeOfDay = TimeOfDay.UNKNOWN
) : MavericksState
