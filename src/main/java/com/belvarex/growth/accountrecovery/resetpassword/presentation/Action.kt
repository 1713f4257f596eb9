/*
 * Lists the actions the reset-password view model handles; the password and token fields stay out
 * of logs because each subclass replaces the generated data-class toString.
 */
package com.belvarex.growth.accountrecovery.resetpassword.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action : ObfuscatedLog {
    data class ValidatePassword(
        val password: String,
        val username: String,
        val firstName: String,
        val lastName: String
    ) : Action() {
        /**
         * Without this override, the data-class toString would print password, names, uuid and
         * token in plain text.
         */
        override fun toString(): String = toObfuscatedString()
    }

    data class SubmitNewPassword(
        val uuid: String,
        val password: String,
        val token: String
    ) : Action() {
        override fun toString(): String = toObfuscatedString()
    }

    data class SubmitNewPasswordCodes(
        val uuid: String,
        val password: String,
        val token: String
    ) : Action() {
        override fun toString(): String = toObfuscatedString()
    }
}
