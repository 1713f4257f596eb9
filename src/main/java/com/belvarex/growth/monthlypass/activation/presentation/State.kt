/*
 * Screen state holding the latest activation check, which stays Uninitialized until one starts.
 */
package com.belvarex.growth.monthlypass.activation.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val startActivation: Async<ActivationState> = Uninitialized
) : MavericksState
