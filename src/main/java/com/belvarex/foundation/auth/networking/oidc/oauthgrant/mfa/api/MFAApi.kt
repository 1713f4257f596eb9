/*
 * Declares Retrofit calls that all POST to the same authenticate path and differ only in what they
 * send. They send either username and password headers, an ID-token header, or an MFAData body.
 * The first three calls return OAuthGrantData.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api

import com.belvarex.foundation.auth.networking.oidc.oauthgrant.AuthenticateResponse
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantData
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAData

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MFAApi {
    @POST("/openam/json/authenticate")
    suspend fun authenticate(
        @Header("X-OpenAM-Username") username: String,
        @Header("X-OpenAM-Password") password: String
    ): OAuthGrantData

    @POST("/openam/json/authenticate")
    suspend fun magicLinkAuthenticate(
        @Header("x-ww-oidc-id-token") token: String
    ): OAuthGrantData

    @POST("/openam/json/authenticate")
    suspend fun mfaAuthenticateChoice(
        @Body mfaData: MFAData
    ): OAuthGrantData

    /**
     * This call uses the same MFAData body as the choice call, but its return type is different.
     * Retrofit therefore parses this reply as AuthenticateResponse.
     */
    @POST("/openam/json/authenticate")
    suspend fun mfaAuthenticateSubmitOtp(
        @Body mfaData: MFAData
    ): AuthenticateResponse
}
