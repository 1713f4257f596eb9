/*
 * Sealed set of inputs for quick-add details: picking a date or meal time, updating or removing a
 * food item, or resetting. Update carries a target date; Remove does not.
 */
package com.belvarex.e2etrackingflow.details.quickadd

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

sealed class Action {
    data class SelectDate(val date: Date) : Action()
    data class SelectMealTime(val timeOfDay: TimeOfDay) : Action()
    data class Update(
        val foodItem: FoodItemUiModel, val timeOfDay: TimeOfDay, val date: Date
    ) : Action()

    data class Remove(
        val foodItem: FoodItemUiModel, val timeOfDay: TimeOfDay
    ) : Action()

    object ResetAction : Action()
}
