/*
 * Defines the intents the login screen sends to LoginViewModel: a Login carrying credentials plus
 * a signup flag, and a stateless Logout.
 */
package com.belvarex.foundation.auth.login.presentation

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action : BaseAction {
    class Login(val username: String, val password: String, val isLoginViaSignup: Boolean) :
            Action(), ObfuscatedLog {

        override fun toString(): String {
            return toObfuscatedString()
        }

        /**
         * Value equality over all three fields, kept in step with hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Login) return false

            if (username != other.username) return false
            if (password != other.password) return false
            if (isLoginViaSignup != other.isLoginViaSignup) return false

            return true
        }

        override fun hashCode(): Int {
            var result = username.hashCode()
            result = 31 * result + password.hashCode()
            result = 31 * result + if (isLoginViaSignup) 1 else 0
            return result
        }
    }

    object Logout : Action()
}
