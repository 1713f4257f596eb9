/*
 * Declares Retrofit calls that send a one-time code to a phone and register that phone. Both calls
 * build the path from uuid and add market as a query parameter.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api

import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.SendOtpResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MFAUpdatePhoneNumberApi {

    @POST("/v1/subscription/{uuid}/mfa/code")
    suspend fun sendOtp(
        @Path("uuid") uuid: String,
        @Query("market") market: String,
        @Body sendOtpBody: SendOtpBody
    ): SendOtpResponse

    /**
     * With no return type, the response body is ignored, but a failing HTTP status still throws.
     */
    @POST("/v1/subscription/{uuid}/mfa/phone")
    suspend fun registerPhone(
        @Path("uuid") uuid: String,
        @Query("market") market: String,
        @Body registerPhoneBody: RegisterPhoneBody
    )
}
