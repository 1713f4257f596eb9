package com.belvarex.foundation.auth.tokens

import com.belvarex.foundation.auth.networking.oidc.OidcResponse

interface TokensManager {
    /**
     * Retrieves either the [TokenType.ID] or [TokenType.REFRESH] [Token] for the current user.
     *
     * @see Token.getValidatedTokenOrThrow
     */
    fun getToken(type: TokenType): Token

    /** Clears the currently loaded [Token]s for the user. */
    suspend fun clearTokens()

    /**
     * Stores the provided [oidcResponse]'s tokens.
     *
     * @param oidcResponse The response from an authentication call.
     */
    suspend fun storeTokens(oidcResponse: OidcResponse)
    /**
     * Implementations may throw InvalidTokenException when the stored refresh token is invalid.
     */
    suspend fun refreshTokens(): OidcResponse
    /**
     * The given JWT is passed through without being checked as a Token.
     */
    suspend fun autologinAuthenticate(jwtToken: String): OidcResponse
}
