/*
 * Defines storing, reading and clearing the local ID and refresh tokens, and exchanging a refresh
 * or autologin token with the server for an OidcResponse.
 */
package com.belvarex.foundation.auth.tokens.data

import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.tokens.Token
import com.belvarex.foundation.auth.tokens.TokenType

interface TokensRepository {
    suspend fun storeTokens(idToken: Token, refreshToken: Token)

    fun getToken(type: TokenType): Token

    suspend fun clearTokens()

    suspend fun refreshTokens(refreshToken: String): OidcResponse

    suspend fun autologinAuthenticate(token: String): OidcResponse
}
