/*
 * Declares three suspending Retrofit POST calls under the account/v1/recovery prefix. Each sends
 * caller-supplied headers, a market query parameter and a body. Each suspends until the decoded
 * response arrives. Nothing here enforces an order between the calls; that is left to callers.
 */
package com.belvarex.growth.accountrecovery.service

import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationRequest
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationResponse
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeRequest
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.CodeUpdatePasswordResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordRequest
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountRecoveryApiV2 {

    /**
     * With no leading slash, these paths resolve relative to the base URL and keep its path
     * segment, unlike the /signup path in AccountRecoveryApi.
     */
    @POST("account/v1/recovery/token/request")
    suspend fun requestEmailCode(
        @HeaderMap headers: Map<String, String>,
        @Query("market") market: String,
        @Body body: RecoveryCodeRequest
    ): RecoveryCodeResponse

    @POST("account/v1/recovery/token/validate")
    suspend fun validateCode(
        @HeaderMap headers: Map<String, String>,
        @Query("market") market: String,
        @Body body: RecoveryCodeVerificationRequest
    ): RecoveryCodeVerificationResponse

    /**
     * Uses the same request type as AccountRecoveryApi.updatePassword, but also sends the header
     * map and decodes the reply as CodeUpdatePasswordResponse.
     */
    @POST("account/v1/recovery/update/password")
    suspend fun updatePassword(
        @HeaderMap headers: Map<String, String>,
        @Query("market") market: String,
        @Body body: UpdatePasswordRequest
    ): CodeUpdatePasswordResponse
}
