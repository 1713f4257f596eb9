/*
 * Holds the auto-login result as Async, starting Uninitialized until an action runs.
 */
package com.belvarex.login.autologin.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

internal data class State(val autoLoginState: Async<AutoLoginState> = Uninitialized) : MavericksState
