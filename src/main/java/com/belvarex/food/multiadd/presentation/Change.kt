/*
 * Lists the state changes of the multi-add flow: loading and preparing the items, tracking them,
 * and then either success or an error from either stage.
 */
package com.belvarex.food.multiadd.presentation

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.model.TrackedItem

import java.util.Date

sealed class Change {
    data class Loading(
        val preparingItems: List<TrackedItem>,
        val selectedDate: Date,
        val timeOfDay: TimeOfDay
    ) : Change()
    data class Tracking(val trackingItems: List<TrackedItem>) : Change()
    object TrackingSuccess : Change()
    data class LoadingError(val error: Throwable) : Change()
    data class TrackingError(val error: Throwable) : Change()
}
