package com.belvarex.foundation.auth.networking.elevatedlogin

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * All calls are suspend functions, so they must be made from a coroutine.
 */
interface ElevatedLoginApi {

    /**
     * To request a user to elevate a user session.
     *
     * @param market
     * @param passwordBody
     * @return [ElevatedLoginResponse]
     */
    @POST("/v1/elevated-login")
    suspend fun verifyIdentity(
        @Query("market") market: String,
        @Body passwordBody: ElevatedLoginBody
    ): ElevatedLoginResponse

    /**
     * Request an email to be sent that contains a magic link.
     *
     * @param client Platform endpoint header.
     * @param market
     * @return [MagicLinkResponse]
     */
    @POST("/account/auto-login/v3/e/key")
    suspend fun sendEmail(
        @Header("ww-client") client: String,
        @Query("market") market: String
    ): MagicLinkResponse

    /**
     * Receive an access token by sending back the key from the magiclink
     *
     * @param client Platform endpoint header.
     * @param market
     * @param key
     * @return [ElevatedLoginResponse]
     */
    @POST("/account/auto-login/v3/e/auth")
    suspend fun verifyKey(
        @Header("ww-client") client: String,
        @Query("market") market: String,
        @Body key: MagicLinkKeyBody
    ): ElevatedLoginResponse
}
