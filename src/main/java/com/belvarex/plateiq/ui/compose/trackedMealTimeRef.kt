/*
 * Unbound reference to the trackedMealTime member of State.
 */
package com.belvarex.plateiq.ui.compose

import com.belvarex.e2etrackingflow.presentation.State

internal val trackedMealTimeRef = State::trackedMealTime
