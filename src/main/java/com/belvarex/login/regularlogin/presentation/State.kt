/*
 * Holds the login screen's one async field, Uninitialized until an action runs.
 */
package com.belvarex.login.regularlogin.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val userState: Async<UserState> = Uninitialized
) : MavericksState
