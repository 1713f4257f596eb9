/*
 * Mavericks state holding only the latest Event, null until one is set.
 */
package com.belvarex.food.crowdsource.presentation

import com.airbnb.mvrx.MavericksState

data class State(
    val event: Event? = null
) : MavericksState
