/*
 * Keeps the current NewAccountState as a Mavericks Async, starting as Uninitialized.
 */
package com.belvarex.signup.account.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val newAccountState: Async<NewAccountState> = Uninitialized
) : MavericksState
