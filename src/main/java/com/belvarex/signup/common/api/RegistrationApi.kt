/*
 * Retrofit interface that POSTs the user's registration info with channel and market query
 * parameters. It suspends until the RegistrationResult body is decoded.
 */
package com.belvarex.signup.common.api

import com.belvarex.signup.account.domain.model.RegistrationResult
import com.belvarex.signup.account.domain.model.UserRegistrationInfo
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RegistrationApi {

    @POST("/account/v1/profile/register")
    suspend fun registerUser(
        @Body userRegistrationInfo: UserRegistrationInfo,
        @Query("channel") channel: String,
        @Query("market") market: String
    ): RegistrationResult
}
