/*
 * Property reference that reads foodCreated from a calculator State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import com.belvarex.e2etrackingflow.calculator.State

internal val foodCreatedSelector = State::foodCreated
