/*
 * Unbound reference to the updateTimeOfDay member of State.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.e2etrackingflow.presentation.State

internal val timeOfDayStateRef = State::updateTimeOfDay
