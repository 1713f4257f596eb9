/*
 * Holds an unbound property reference to State's weightProfileData field.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.State

private val weightProfileDateReference = State::weightProfileData
