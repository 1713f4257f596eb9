/*
 * Error types that the presenter matches, as an error's cause, to choose a field alert.
 */
package com.belvarex.growth.monthlypass.activation.domain.model

sealed class ActivationExceptions : Throwable() {
    class InvalidMonthlyPassException : ActivationExceptions()
    class InvalidRegistrationException : ActivationExceptions()
}
