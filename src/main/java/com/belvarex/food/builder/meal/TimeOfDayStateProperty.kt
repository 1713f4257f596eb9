/*
 * Unbound reference to the tracking-flow State.updateTimeOfDay; each call supplies the receiver.
 */
package com.belvarex.food.builder.meal

import com.belvarex.e2etrackingflow.presentation.State

val TimeOfDayStateProperty = State::updateTimeOfDay
