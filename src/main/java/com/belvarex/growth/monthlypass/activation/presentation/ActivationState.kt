/*
 * Outcomes of one activation request as shown on screen. StartingActivation carries the uuid from
 * a successful response.
 */
package com.belvarex.growth.monthlypass.activation.presentation

sealed class ActivationState {
    object MonthlyPassAlreadyActivated : ActivationState()
    class InvalidRegistration protected constructor() : ActivationState()
    class InvalidMonthlyPass protected constructor() : ActivationState()
    data class StartingActivation(
        val uuid: String,
    ) : ActivationState()

    object Error : ActivationState()
}
