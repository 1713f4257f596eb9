/*
 * Sealed set of results for bulk tracking: date loading, items paired with an optional time of
 * day, time-of-day edits, completion with a tracked count, and failures carrying their throwable.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import org.joda.time.LocalDate

sealed class Change {
    object NotLoadingDate : Change()
    data class ChangedTimeOfDay(val isDoneButtonEnabled: Boolean) : Change()
    data class Done(val numberOfItemsTracked: Int) : Change()
    data class LoadingDate(val date: LocalDate) : Change()
    data class Loading(val date: LocalDate, val items: List<Pair<TrackableItem, TimeOfDay?>>) : Change()
    data class Error(val throwable: Throwable) : Change()
}
