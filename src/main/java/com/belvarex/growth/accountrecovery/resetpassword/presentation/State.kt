/*
 * Mavericks state holding two async results, a password update and a rule check, both
 * Uninitialized by default.
 */
package com.belvarex.growth.accountrecovery.resetpassword.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.foundation.mvi.ObfuscatedLog

data class State(
    val passwordUpdateSuccessful: Async<PasswordUpdateSuccessful> = Uninitialized,
    val validatePassword: Async<ValidatePassword> = Uninitialized
) : MavericksState {

    /**
     * Set at construction from the update request only; it is private, so only code inside State
     * reads it.
     */
    private val isLoading: Boolean = passwordUpdateSuccessful is Loading

    data class PasswordUpdateSuccessful(
        val newPassword: String,
        val isPasswordUpdateSuccessful: Boolean,
        val passwordError: PasswordError? = null
    ) : ObfuscatedLog {
        override fun toString() = toObfuscatedString()
    }

    data class ValidatePassword(val invalidatedRules: Map<String, Boolean>)
}
