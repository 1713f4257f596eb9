/*
 * Defines a closed set of state changes, two of which carry data: ProceedWithLogin holds a user
 * flag and ProceedToMainActivity holds a User.
 */
package com.belvarex.foundation.auth.splash.presentation

import com.belvarex.foundation.auth.user.model.User

sealed class Change {
    object Initialized : Change()
    object Idle : Change()
    object AppForceMigrate : Change()
    data class ProceedWithLogin(val hasUser: Boolean = false) : Change()
    data class ProceedToMainActivity(val user: User) : Change() {
        // Keeps the user's details out of the string form
        override fun toString(): String = javaClass.name + "@" + hashCode()
    }
}
