/*
 * Declares the three suspend operations of the code-based recovery flow: request an email code,
 * validate a code, and update the password. Each takes a request model and returns its matching
 * response model, so callers must invoke them from a coroutine.
 */
package com.belvarex.growth.accountrecovery.repository

import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationRequest
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationResponse
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeRequest
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.CodeUpdatePasswordResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordRequest

interface AccountRecoveryCodesRepository {
    suspend fun requestEmailCode(request: RecoveryCodeRequest): RecoveryCodeResponse
    suspend fun updatePassword(request: UpdatePasswordRequest): CodeUpdatePasswordResponse
    suspend fun validateCode(request: RecoveryCodeVerificationRequest): RecoveryCodeVerificationResponse
}
