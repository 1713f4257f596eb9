/*
 * Holds an unbound reference to State's updateTimeOfDay member; any call must pass a State
 * receiver.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.presentation.State

internal val updateTimeOfDayRef = State::updateTimeOfDay
