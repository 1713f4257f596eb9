/*
 * Sealed set of actions carrying user edits, item tracking and date-dialog requests, so a when
 * over Action can be exhaustive.
 */
package com.belvarex.food.quickadd.presentation

import com.belvarex.food.common.model.TimeOfDay
import org.joda.time.LocalDate

sealed class Action {
    /**
     * Points arrive as a String rather than a number.
     */
    data class TrackItem(
        val name: String,
        val points: String,
        val mealTime: TimeOfDay,
        val label: String,
        val goBackToConsolidatedTracking: Boolean
    ) : Action()

    data class UpdateName(
        val name: String
    ) : Action()

    data class UpdatePoints(
        val points: String
    ) : Action()

    data class UpdateDate(
        val date: LocalDate
    ) : Action()

    /**
     * Date is required, while points, food name and meal time may each be null.
     */
    data class UpdateData(
        val date: LocalDate,
        val points: String?,
        val foodName: String?,
        val mealTime: TimeOfDay?
    ) : Action()

    /**
     * Carries no data, so one shared instance serves.
     */
    object ShowDateDialog : Action()
}
