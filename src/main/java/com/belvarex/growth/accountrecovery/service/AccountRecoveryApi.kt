/*
 * Declares a Retrofit service with one suspending call that posts a password update, with the
 * market as a query parameter.
 */
package com.belvarex.growth.accountrecovery.service

import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordRequest
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.UpdatePasswordResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountRecoveryApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment on the base URL.
     */
    @POST("/signup/v4/recovery/update/password")
    suspend fun updatePassword(
        @Body updatePasswordRequest: UpdatePasswordRequest,
        @Query("market") market: String
    ): UpdatePasswordResponse
}
