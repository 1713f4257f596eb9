/*
 * Sealed set of quick-add state changes, so a when over Change covers every case. The objects
 * carry no data, and each data class carries one value.
 */
package com.belvarex.food.quickadd.presentation

import com.belvarex.food.common.TimeOfDay
import org.joda.time.DateTime

sealed class Change {
    object Tracking : Change()
    data class ItemTracked(val trackedMealTime: TimeOfDay) : Change()
    data class TrackError(val error: Throwable) : Change()
    data class DateUpdated(val date: DateTime) : Change()
    data class PointsUpdated(val points: String) : Change()
    data class NameUpdated(val name: String) : Change()
    object ShowingDateDialog : Change()
}
