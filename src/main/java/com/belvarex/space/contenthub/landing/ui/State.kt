/*
 * Mavericks state holding the current Screen, which starts as Idle, plus an error flag.
 */
package com.belvarex.space.contenthub.landing.ui

import com.airbnb.mvrx.MavericksState

data class State(
    val screen: Screen = Screen.Idle,
    val error: Boolean = false
) : MavericksState
