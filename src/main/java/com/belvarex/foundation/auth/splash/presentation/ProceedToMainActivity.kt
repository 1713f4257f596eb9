/*
 * Event routing a loaded user to the main screen; toString skips the default field print.
 */
package com.belvarex.foundation.auth.splash.presentation

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.ObfuscatedLog

data class ProceedToMainActivity(val user: User) : ObfuscatedLog {
    override fun toString() = toObfuscatedString()
}
