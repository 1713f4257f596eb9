/*
 * Defines the multi-add screen's single user intent, which is to track the given items on a date
 * at a time of day.
 */
package com.belvarex.food.multiadd.presentation

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.mvi.BaseAction

import java.util.Date

sealed class Action : BaseAction {
    data class TrackMultipleItems(
        val preparingItems: List<TrackedItem>,
        val selectedDate: Date,
        val timeOfDay: TimeOfDay
    ) : Action()
}
