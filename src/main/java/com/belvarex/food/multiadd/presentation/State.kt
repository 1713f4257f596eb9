/*
 * Immutable screen state that the reducer rebuilds: a Loading change resets every field, while the
 * other changes copy it and set only error, trackingItems or screen.
 */
package com.belvarex.food.multiadd.presentation

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.mvi.BaseState
import java.util.Date

data class State(
    val preparingItems: List<TrackedItem> = emptyList(),
    val trackingItems: List<TrackedItem> = emptyList(),
    val selectedDate: Date = Date(),
    val timeOfDay: TimeOfDay = TimeOfDay.UNKNOWN,
    val error: Throwable? = null,
    val screen: Screen = Screen.Idle
) : BaseState
