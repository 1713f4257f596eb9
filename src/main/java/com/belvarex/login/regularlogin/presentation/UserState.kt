/*
 * Lists the outcomes the regular login flow can report: a signed-in or registered user, a logout,
 * a thrown error, blank or invalid input, and account conditions such as pending activation, MFA,
 * locking or a region prompt. Three cases carry data and the rest are singletons.
 */
package com.belvarex.login.regularlogin.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class UserState {

    data class LoginSuccess(val user: User) : UserState() {
        /**
         * Prints only the class name and hash code, so the user's details stay out of logs.
         */
        override fun toString(): String = "${LoginSuccess::class.java.name}@${hashCode()}"
    }

    data class RegisteredUser(private val user: User) : UserState(), ObfuscatedLog {
        // Keeps the user's details out of logs
        override fun toString(): String = toObfuscatedString()
    }

    data object LogoutSuccess : UserState()

    data class Error(val error: Throwable) : UserState()

    data object EmptyUsername : UserState()

    data object EmptyPassword : UserState()

    data object InvalidUsername : UserState()

    data object UsernameEmailNotLinked : UserState()

    data object PendingActivation : UserState()

    data object MFARequired : UserState()

    data object AccountLocked : UserState()

    data object AccountLockWarning : UserState()

    data object RegionPrompt : UserState()
}
