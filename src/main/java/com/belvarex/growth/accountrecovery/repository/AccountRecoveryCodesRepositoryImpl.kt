/*
 * Implements the recovery-codes repository by passing each request body unchanged to the V2
 * recovery API. Every call adds the same fixed header map and a market string taken from the
 * current core region's locale. The market is computed at each call, so a region change applies to
 * the next request. Results are not transformed and no exceptions are caught, so API failures
 * reach the caller as thrown.
 */
package com.belvarex.growth.accountrecovery.repository

import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationRequest
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationResponse
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeRequest
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.CodeUpdatePasswordResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordRequest
import com.belvarex.growth.accountrecovery.service.AccountRecoveryApiV2
import com.belvarex.locale.toString
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion

class AccountRecoveryCodesRepositoryImpl(
    private val api: AccountRecoveryApiV2,
    private val regionProvider: Region.Provider,
) : AccountRecoveryCodesRepository {
    override suspend fun requestEmailCode(request: RecoveryCodeRequest): RecoveryCodeResponse = api.requestEmailCode(
        headers = attachHeaders(),
        market = regionProvider.toMarket(),
        body = request,
    )

    override suspend fun validateCode(
        request: RecoveryCodeVerificationRequest,
    ): RecoveryCodeVerificationResponse = api.validateCode(
        headers = attachHeaders(),
        market = regionProvider.toMarket(),
        body = request,
    )

    override suspend fun updatePassword(request: UpdatePasswordRequest): CodeUpdatePasswordResponse = api.updatePassword(
        headers = attachHeaders(),
        market = regionProvider.toMarket(),
        body = request,
    )

    /**
     * Built anew for each call and holds the single ww-client header, set to android.
     */
    private fun attachHeaders() = mapOf(
        "ww-client" to "android",
    )

    /**
     * Reads the region at call time and formats its locale with "-" as the separator, the same
     * market format the reset use case builds for the older API.
     */
    private fun Region.Provider.toMarket(): String = getCurrentCoreRegion().locale.toString("-")
}
