package com.belvarex.login.entrypoint.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action : ObfuscatedLog {
    object EditingUsername : Action()

    data class CheckCredential(
        val emailOrUsername: String
    ) : Action() {
        /**
         * Without this override, the generated data-class toString would print emailOrUsername
         * as-is; the same override repeats in each data case below.
         */
        override fun toString() = toObfuscatedString()
    }

    data class ValidateCredential(
        val emailOrUsername: String
    ) : Action() {
        override fun toString() = toObfuscatedString()
    }

    object MFAStarted : Action()

    data class Login(
        val username: String,
        val password: String,
        val email: String,
        val recoveredAccount: Boolean
    ) : Action() {
        override fun toString() = toObfuscatedString()
    }

    data class MagicLinkLogin(
        val email: String
    ) : Action() {
        override fun toString() = toObfuscatedString()
    }

    data class ValidateMagicLinkEmail(
        val email: String
    ) : Action() {
        override fun toString() = toObfuscatedString()
    }

    data class LoginWithMagicLink(
        val token: String
    ) : Action() {
        override fun toString() = toObfuscatedString()
    }

    data class MagicLinkAuth(
        val key: String
    ) : Action() {
        override fun toString() = toObfuscatedString()
    }

    object Logout : Action()
}
