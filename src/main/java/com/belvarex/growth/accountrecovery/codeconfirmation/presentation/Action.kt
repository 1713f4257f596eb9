/*
 * Models the two requests handled here: checking a code together with the key it used, or
 * resending a code for a key.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action : ObfuscatedLog {
    data class VerifyCode(val code: String, val keyUsed: String) : Action() {
        override fun toString(): String = toObfuscatedString()
    }

    data class ResendCode(val key: String) : Action() {
        override fun toString(): String = toObfuscatedString()
    }
}
