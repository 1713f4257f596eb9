/*
 * Defines the closed set of user intents for plan editing: loading, closing and saving the plan,
 * deleting one item from a weekday, and moving an item between weekdays.
 */
package com.belvarex.food.mealplanning.editplan.presentation

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.data.model.WeekDay

sealed class Action {
    object Load : Action()
    object Close : Action()
    object SavePlan : Action()
    data class DeleteItem(val weekDay: WeekDay, val item: TrackableItem) : Action()
    data class DragAndDrop(
        val fromWeekDay: WeekDay,
        val toWeekDay: WeekDay,
        val targetPosition: Int?,
        val item: TrackableItem
    ) : Action()
}
