/*
 * Mavericks state wrapping a single Async<State> value, which starts out Uninitialized.
 */
package com.belvarex.signup.account.activationerror.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ActivationErrorState(
    val value: Async<State> = Uninitialized
) : MavericksState
