package com.belvarex.login.autologin.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.ObfuscatedLog

/**
 * Result of a finished auto-login, held inside State's Async.
 */
internal sealed class AutoLoginState {
    data class AutoLoginUser(val user: User) : AutoLoginState(), ObfuscatedLog {
        // Keeps the user's data out of logs
        override fun toString(): String = toObfuscatedString()
    }
}
