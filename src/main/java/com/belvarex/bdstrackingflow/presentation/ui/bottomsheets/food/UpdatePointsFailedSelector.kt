/*
 * Property reference that reads updatePointsFailed from a calculator State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import com.belvarex.e2etrackingflow.calculator.State

internal val updatePointsFailedSelector = State::updatePointsFailed
