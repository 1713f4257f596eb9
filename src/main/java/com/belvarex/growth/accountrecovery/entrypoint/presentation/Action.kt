/*
 * Declares SendKey, the one action, whose toString replaces the data-class default that prints the
 * key.
 */
package com.belvarex.growth.accountrecovery.entrypoint.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action : ObfuscatedLog {
    data class SendKey(val key: String) : Action() {
        override fun toString(): String {
            return toObfuscatedString()
        }
    }
}
