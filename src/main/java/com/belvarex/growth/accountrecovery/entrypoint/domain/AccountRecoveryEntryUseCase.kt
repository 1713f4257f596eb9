/*
 * Wraps the given username or email in a RecoveryCodeRequest for the codes repository and returns
 * its response unchanged.
 */
package com.belvarex.growth.accountrecovery.entrypoint.domain

import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeRequest
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse
import com.belvarex.growth.accountrecovery.repository.AccountRecoveryCodesRepository

class AccountRecoveryEntryUseCase(
    private val recoveryCodesRepository: AccountRecoveryCodesRepository
) {
    /**
     * Nothing is caught here, so any exception from the repository reaches the caller.
     */
    suspend fun requestEmailCode(usernameOrEmail: String): RecoveryCodeResponse =
        recoveryCodesRepository.requestEmailCode(
            RecoveryCodeRequest(usernameOrEmail)
        )
}
