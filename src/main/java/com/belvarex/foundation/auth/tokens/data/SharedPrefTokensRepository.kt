/*
 * Keeps the ID token and the refresh token in SharedPreferences, each as a string plus expiration,
 * server-issued and device-issued longs, and hands refresh and autologin calls to OidcService.
 * storeTokens writes all eight keys in one edit, getToken rebuilds a Token from them, and
 * clearTokens removes them per type. The key names must stay identical across these three methods,
 * or stored values are lost on read or left behind on clear. Refresh picks between two remote
 * endpoints from a feature flag.
 */
package com.belvarex.foundation.auth.tokens.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.networking.oidc.OidcService
import com.belvarex.foundation.auth.tokens.Token
import com.belvarex.foundation.auth.tokens.TokenType

internal class SharedPrefTokensRepository(
    private val tokensCache: SharedPreferences,
    private val remoteTokensRepo: OidcService
) : TokensRepository {

    /**
     * Removes the four keys of one token type inside a single edit, so the stored fields of a type
     * are removed together.
     */
    suspend fun clearToken(type: TokenType) {
        tokensCache.edit {
            when (type) {
                TokenType.ID -> {
                    remove("id_token")
                    remove("id_token_expiration")
                    remove("id_token_server_issued")
                    remove("id_token_device_issued")
                }
                TokenType.REFRESH -> {
                    remove("refresh_token")
                    remove("refresh_token_expiration")
                    remove("refresh_token_server_issued")
                    remove("refresh_token_device_issued")
                }
            }
        }
    }

    override suspend fun storeTokens(idToken: Token, refreshToken: Token) {
        tokensCache.edit {
            // If either validation throws, the edit block exits before it is applied, so none of
            // the eight values are written.
            putString("id_token", idToken.getValidatedTokenOrThrow())
            putLong("id_token_expiration", idToken.expirationTime)
            putLong("id_token_server_issued", idToken.issuedServerTime)
            putLong("id_token_device_issued", idToken.issuedDeviceTime)
            putString("refresh_token", refreshToken.getValidatedTokenOrThrow())
            putLong("refresh_token_expiration", refreshToken.expirationTime)
            putLong("refresh_token_server_issued", refreshToken.issuedServerTime)
            putLong("refresh_token_device_issued", refreshToken.issuedDeviceTime)
        }
    }

    /**
     * Missing keys fall back to an empty string and -1, so after clearToken this still builds a
     * Token from those defaults.
     */
    override fun getToken(type: TokenType) = with(tokensCache) {
        return@with when (type) {
            TokenType.ID -> Token.newInstance(
                TokenType.ID,
                getString("id_token", "")!!,
                getLong("id_token_expiration", -1L),
                getLong("id_token_server_issued", -1L),
                getLong("id_token_device_issued", -1L)
            )
            TokenType.REFRESH -> Token.newInstance(
                TokenType.REFRESH,
                getString("refresh_token", "")!!,
                getLong("refresh_token_expiration", -1L),
                getLong("refresh_token_server_issued", -1L),
                getLong("refresh_token_device_issued", -1L)
            )
        }
    }

    /**
     * Each call runs its own edit, so the ID keys are removed in a separate edit before the
     * refresh keys.
     */
    override suspend fun clearTokens() {
        clearToken(TokenType.ID)
        clearToken(TokenType.REFRESH)
    }

    /**
     * The flag is read on every call, so a change takes effect without recreating the repository.
     */
    override suspend fun refreshTokens(refreshToken: String) =
        if (TrackerFeatures.OAUTH_GRANT.isEnabled()) {
            remoteTokensRepo.oAuthGrantTokenRefresh(refreshToken)
        } else {
            remoteTokensRepo.refreshTokens(refreshToken)
        }

    /**
     * Passes the token straight to OidcService with no local caching.
     */
    override suspend fun autologinAuthenticate(token: String) = remoteTokensRepo.autologinAuthenticate(token)
}
