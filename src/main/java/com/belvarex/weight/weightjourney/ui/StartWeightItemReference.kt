/*
 * Holds an unbound property reference to State's startWeightEntry field.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.State

private val startWeightItemReference = State::startWeightEntry
