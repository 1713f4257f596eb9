/*
 * Sealed set of user intents for the weekly plan screen: loading a chosen weekday, optionally
 * forced, pressing an item, editing, bulk tracking and confirming a new plan.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.data.model.WeekDay

sealed class Action {
    data class Load(
        val forceUpdate: Boolean,
        val selectedWeekDay: WeekDay
    ) : Action()

    data class TrackableItemPressed(val item: TrackableItem) : Action()

    object EditPlanPressed : Action()

    object BulkTrackPressed : Action()

    object StartNewPlanConfirmed : Action()
}
