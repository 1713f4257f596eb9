/*
 * Holds an unbound property reference to State's bdsWeightLogList field.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.State

private val weightDataLoadedReference = State::bdsWeightLogList
