/*
 * Holds the weekly plan request as an Async value, which stays Uninitialized until the first Load
 * starts.
 */
package com.belvarex.food.mealplanning.aboutyourweek.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.mealplanning.data.model.WeeklyPlan

data class State(
    val weeklyPlan: Async<WeeklyPlan> = Uninitialized
) : MavericksState
