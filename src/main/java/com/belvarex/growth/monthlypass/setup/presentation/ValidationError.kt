package com.belvarex.growth.monthlypass.setup.presentation

/**
 * Closed set of validation outcomes, one singleton per failure kind, delivered through
 * State.validateFields.
 */
sealed class ValidationError {
    object InvalidUsername : ValidationError()
    object UsernameNotAvailable : ValidationError()
    object PasswordContainsUsername : ValidationError()
    object InvalidPassword : ValidationError()
    object Error : ValidationError()
}
