/*
 * A closed set of reset failures: four singleton cases plus Error, which wraps any other
 * Throwable, so a `when` over them can be exhaustive.
 */
package com.belvarex.growth.accountrecovery.resetpassword.presentation

sealed class PasswordError {
    object OldPasswordError: PasswordError()
    object NoActiveTokensError: PasswordError()
    object PreviouslyUsedPasswordError: PasswordError()
    object TokenVerificationFailedError: PasswordError()
    data class Error(val throwable: Throwable): PasswordError()
}
