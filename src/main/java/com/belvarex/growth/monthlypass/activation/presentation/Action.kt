/*
 * Inputs to the activation view model: reset, or check a pass against a registration.
 */
package com.belvarex.growth.monthlypass.activation.presentation

sealed class Action {
    object ResetState : Action()

    data class GetMonthlyPassStatus(
        val monthlyPass: String,
        val registration: String,
    ) : Action()
}
