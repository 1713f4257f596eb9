/*
 * Holds the Mavericks screen state for loading the user, running setup and validating fields, each
 * tracked as its own Async request that starts Uninitialized.
 */
package com.belvarex.growth.monthlypass.setup.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult

data class State(
    val getUserSuccessful: Async<GetUserSuccessful> = Uninitialized,
    val setupSuccessful: Async<SetupSuccessful> = Uninitialized,
    val validateFields: Async<ValidationError> = Uninitialized
) : MavericksState, ObfuscatedLog {
    /**
     * Replaces the generated data-class toString with the helper from the implemented logging
     * interface, so logged state uses that form.
     */
    override fun toString(): String = toObfuscatedString()

    data class GetUserSuccessful(val user: User, val isGetUserSuccessful: Boolean)
    data class SetupSuccessful(val activationResult: ActivationResult, val isSetupSuccessful: Boolean)
}
