package com.belvarex.foundation.auth.networking.oidc.oauthgrant

import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The OAuth 2 authorization code flow (with PKCE) of the auth service. Its client carries
 * [OAuthGrantInterceptor], which sends the session token as a cookie and takes the code from the
 * authorize redirect.
 */
interface OAuthGrantApi {
    /**
     * Answered with a redirect; [OAuthGrantInterceptor] keeps its code and turns it into a 200, or
     * into a 500 when the state or code is wrong.
     */
    @FormUrlEncoded
    @POST("/openam/oauth2/authorize")
    suspend fun authorize(@FieldMap fields: Map<String, String>)

    @FormUrlEncoded
    @POST("/openam/oauth2/access_token")
    suspend fun getTokens(@FieldMap fields: Map<String, String>): OidcResponse
}
