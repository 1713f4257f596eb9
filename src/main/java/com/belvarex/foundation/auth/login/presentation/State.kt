/*
 * Login screen states as a sealed hierarchy: fixed outcomes are singleton objects, while a
 * successful login carries its user and a failure carries its throwable.
 */
package com.belvarex.foundation.auth.login.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.BaseState
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class State : BaseState {

    object Idle : State()

    object Loading : State()

    object EmptyUsername : State()

    object EmptyPassword : State()

    object AccountLocked : State()

    object AccountLockWarning : State()

    object InvalidUsername : State()

    object RegisteredUser : State()

    object PendingActivation : State()

    object RegionPrompt : State()

    object LogoutSuccess : State()

    data class LoginSuccess(val user: User) : State(), ObfuscatedLog {
        override fun toString() = toObfuscatedString()
    }

    data class Error(val error: Throwable) : State() {

        /**
         * Two Error states are equal when their throwables are equal, which for a Throwable
         * without its own equals means the very same exception instance.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else {
                other is Error && this.error == other.error
            }
        }
    }
}
