package com.belvarex.foundation.auth.tokens

import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.tokens.data.TokensRepository

/**
 * Manages [Token]s through a [TokensRepository]: reading, storing,
 * clearing and refreshing them.
 *
 * The [getToken] method will provide both the [TokenType.ID] and
 * [TokenType.REFRESH] tokens. Use the [Token.isValid] value
 * to ensure you've got a valid token.
 *
 * @constructor Sets the [TokensRepository] this [TokensManager] will use.
 *
 * @see [Token]
 */
class TokensManagerImpl constructor(
    private val tokensRepo: TokensRepository
) : TokensManager {

    override fun getToken(type: TokenType): Token {
        return tokensRepo.getToken(type)
    }

    override suspend fun clearTokens() {
        tokensRepo.clearTokens()
    }

    /**
     * Both tokens skip validation, so server values are stored as given; validity is only judged
     * by tokens built through newInstance.
     */
    override suspend fun storeTokens(oidcResponse: OidcResponse) {

        // Each token takes its device issue time from its own clock read, which makes the two
        // values differ by at most a few milliseconds.
        val idToken = Token.newInstanceSkipValidation(
            type = TokenType.ID,
            token = oidcResponse.idToken,
            expirationTime = oidcResponse.idTokenExpirationTime,
            issuedServerTime = oidcResponse.idTokenServerIssuedTime,
            issuedDeviceTime = System.currentTimeMillis()
        )

        val refreshToken = Token.newInstanceSkipValidation(
            type = TokenType.REFRESH,
            token = oidcResponse.refreshToken,
            expirationTime = oidcResponse.refreshTokenExpirationTime,
            issuedServerTime = oidcResponse.refreshTokenServerIssuedTime,
            issuedDeviceTime = System.currentTimeMillis()
        )

        // Tokens are handed over only after both are built, so the repository receives the ID and
        // refresh token together.
        tokensRepo.storeTokens(idToken, refreshToken)
    }

    override suspend fun refreshTokens(): OidcResponse {
        // Throws InvalidTokenException before any repository refresh call if the stored refresh
        // token is invalid.
        val refreshToken = getToken(TokenType.REFRESH).getValidatedTokenOrThrow()
        return tokensRepo.refreshTokens(refreshToken)
    }

    override suspend fun autologinAuthenticate(jwtToken: String): OidcResponse {
        return tokensRepo.autologinAuthenticate(jwtToken)
    }

}
