/*
 * Property reference that reads hasInvalidValues from a calculator State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import com.belvarex.e2etrackingflow.calculator.State

internal val hasInvalidValuesSelector = State::hasInvalidValues
