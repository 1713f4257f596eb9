/*
 * Selector that reads the load Async from the food details State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.food.presentation.State

private val dataLoadSelector: (State) -> Async<*> = State::load
