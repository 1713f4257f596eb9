/*
 * Holds the screen's Mavericks state; every field has a default, so State() gives the starting
 * value.
 */
package com.belvarex.e2etrackingflow.calculator

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.calculator.presentation.Event

/**
 * Both Async fields start as Uninitialized, meaning no request has run yet.
 */
data class State(
    val hasInvalidValues: Boolean = false,
    val updatePointsFailed: Boolean = false,
    val event: Event? = null,
    val foodCreated: Async<FoodCreated> = Uninitialized,
    private val foodUpdated: Async<Any> = Uninitialized,
    private val foodCreateError: Boolean = false,
    val nutritionFactsMissing: Boolean = false
) : MavericksState
