/*
 * Selector that reads the selected meal time Async from the food details State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.food.presentation.State

private val mealTimeStateSelector: (State) -> Async<*> = State::selectedMealTime
