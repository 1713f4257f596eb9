/*
 * Selector that reads from State whether the track button is enabled.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.details.food.presentation.State

private val trackButtonEnabledSelector: (State) -> Boolean = State::trackButtonEnabled
