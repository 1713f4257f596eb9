/*
 * Holds the recovery outcome as an Async, Uninitialized until a key is sent or after a reset.
 */
package com.belvarex.growth.accountrecovery.entrypoint.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val recoveryState: Async<RecoveryState> = Uninitialized
) : MavericksState
