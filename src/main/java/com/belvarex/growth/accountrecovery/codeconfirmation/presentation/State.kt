/*
 * Holds the immutable Mavericks state for code confirmation, where each request step is an Async
 * that starts Uninitialized and carries one of the nested wrapper classes once it has a value.
 * Plain flags for remaining attempts and resend status sit beside them, with an optional error,
 * and isLoading is derived from the two request fields.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationResponse
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.Account

data class State(
    val verifyCode: Async<VerifyCode> = Uninitialized,
    val resendCode: Async<ResendCode> = Uninitialized,
    val codeVerified: Async<CodeVerified> = Uninitialized,
    val limitedRemainingAttempts: Async<LimitedRemainingAttempts> = Uninitialized,
    val hasMultipleRemainingAttempts: Boolean = false,
    val hasNoRemainingAttempts: Boolean = false,
    val hasCodeResent: Boolean = false,
    val error: Exception? = null
) : MavericksState {

    /**
     * Computed in the class body, so every copy that changes verifyCode or resendCode recomputes
     * it; for example, verifyCode Loading with resendCode Uninitialized gives true, and neither
     * Loading gives false.
     */
    val isLoading: Boolean = verifyCode is Loading || resendCode is Loading

    data class VerifyCode(val response: RecoveryCodeVerificationResponse) : ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }

    data class LimitedRemainingAttempts(val remainingAttempts: Int)

    data class ResendCode(val response: RecoveryCodeResponse)

    data class CodeVerified(
        val emailAddress: String,
        val token: String,
        val accounts: List<Account>
    ) : ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }
}
