/*
 * Selector that maps tracking State to its updateTimeOfDay, whose type allows null.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay

private val timeOfDaySelector: (State) -> UpdateTimeOfDay? = State::updateTimeOfDay
