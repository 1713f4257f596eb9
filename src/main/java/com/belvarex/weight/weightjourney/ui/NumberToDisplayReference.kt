/*
 * Holds an unbound property reference to the numberToDisplay field of State.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.State

private val numberToDisplayReference = State::numberToDisplay
