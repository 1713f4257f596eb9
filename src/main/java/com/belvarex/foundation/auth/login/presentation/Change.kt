/*
 * Lists the results the login and logout streams emit; LoginViewModel's reducer turns each one
 * into the matching State, with LoginSuccess and Error passing their payload along.
 */
package com.belvarex.foundation.auth.login.presentation

import com.belvarex.foundation.auth.user.model.User

sealed class Change {
    object Idle : Change()
    object Loading : Change()
    object EmptyUsername : Change()
    object EmptyPassword : Change()
    object AccountLocked : Change()
    object AccountLockWarning : Change()
    object InvalidUsername : Change()
    object RegisteredUser : Change()
    object PendingActivation : Change()
    object RegionPrompt : Change()
    object LogoutSuccess : Change()
    class LoginSuccess(val user: User) : Change() {
        /**
         * Prints only class name and hash, so the "Received change" log line never includes the
         * User's fields.
         */
        override fun toString(): String {
            return this::class.java.name + "@" + this.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoginSuccess) return false

            if (user != other.user) return false

            return true
        }

        /**
         * Consistent with equals, which compares only user.
         */
        override fun hashCode(): Int {
            return user.hashCode()
        }
    }

    data class Error(val error: Throwable) : Change()
}
