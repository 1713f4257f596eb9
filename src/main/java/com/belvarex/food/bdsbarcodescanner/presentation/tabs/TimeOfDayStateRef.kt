package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay

/**
 * Reference to the [State.updateTimeOfDay] property of the tracking state.
 */
internal val timeOfDayStateRef: (State) -> UpdateTimeOfDay? = State::updateTimeOfDay
