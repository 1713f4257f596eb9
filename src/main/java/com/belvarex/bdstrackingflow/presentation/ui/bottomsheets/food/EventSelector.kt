/*
 * Property reference that reads event from a calculator State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import com.belvarex.e2etrackingflow.calculator.State

internal val eventSelector = State::event
