/*
 * Sealed set of user intents for the bulk-tracking screen, so a `when` over Action can cover every
 * case. Load allows both the date and the daily plan to be null.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.mealplanning.data.model.DailyPlan
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class Load(val date: String?, val dailyPlan: DailyPlan?) : Action()
    data class ItemTimeOfDayClicked(val itemIndex: Int, val timeOfDay: TimeOfDay) : Action()
    object PreviousDayClicked : Action()
    object NextDayClicked: Action()
    object Done : Action()

}
