/*
 * Lists the outcomes a successful recovery request can map to. The view model picks exactly one
 * per response, and a response that matches no case becomes Error.
 */
package com.belvarex.growth.accountrecovery.entrypoint.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class RecoveryState {
    data class EmailSent(val keyUsed: String, val maskedEmail: String) : RecoveryState(), ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }
    data class RecoveryNotAllowed(val monthlyActivePass: String?) : RecoveryState()
    object AccountInfoNotFound : RecoveryState()
    object ReachedMaxAttempts : RecoveryState()
    data class Error(private val error: Throwable?) : RecoveryState()
}
