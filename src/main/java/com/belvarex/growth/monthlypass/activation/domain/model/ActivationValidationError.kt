/*
 * Sealed set of validation outcomes, one for each input field.
 */
package com.belvarex.growth.monthlypass.activation.domain.model

sealed class ActivationValidationError {
    class InvalidMonthlyPass : ActivationValidationError()
    class InvalidRegistration : ActivationValidationError()
}
