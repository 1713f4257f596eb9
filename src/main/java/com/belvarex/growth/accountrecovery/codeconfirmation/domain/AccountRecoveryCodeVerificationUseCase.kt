/*
 * Verifies a recovery code by wrapping the caller's key and token in a request and passing it to
 * the codes repository.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain

import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationRequest
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationResponse
import com.belvarex.growth.accountrecovery.repository.AccountRecoveryCodesRepository
import com.belvarex.networking.Region

class AccountRecoveryCodeVerificationUseCase(
    private val codesRepository: AccountRecoveryCodesRepository,
    private val regionProvider: Region.Provider
) {

    /**
     * Suspends until the repository answers, so it must run inside a coroutine, and anything the
     * repository throws reaches the caller unchanged.
     */
    suspend fun verifyCode(
        key: String,
        token: String
    ): RecoveryCodeVerificationResponse = codesRepository.validateCode(RecoveryCodeVerificationRequest(key, token))
}
