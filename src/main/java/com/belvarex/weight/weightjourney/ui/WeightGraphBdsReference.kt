/*
 * Holds an unbound property reference to State's weightGraphBDS field.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.State

private val weightGraphBdsReference = State::weightGraphBDS
