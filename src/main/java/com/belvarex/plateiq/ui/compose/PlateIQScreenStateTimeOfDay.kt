/*
 * Reads nullable updateTimeOfDay from the e2etrackingflow presentation State, not
 * PlateIQViewModel.State.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.e2etrackingflow.presentation.State
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay

internal val plateIQScreenStateTimeOfDay: (State) -> UpdateTimeOfDay? = State::updateTimeOfDay
