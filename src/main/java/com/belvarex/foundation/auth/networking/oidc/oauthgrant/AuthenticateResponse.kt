package com.belvarex.foundation.auth.networking.oidc.oauthgrant

import com.squareup.moshi.JsonClass

/**
 * The authenticate endpoint's reply once the user is signed in; [tokenId] is the session token.
 */
@JsonClass(generateAdapter = true)
data class AuthenticateResponse(
    val tokenId: String
) : OAuthGrantData
