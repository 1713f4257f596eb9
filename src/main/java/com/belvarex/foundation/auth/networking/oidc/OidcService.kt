package com.belvarex.foundation.auth.networking.oidc

import com.belvarex.foundation.auth.autologin.api.AutologinApi
import com.belvarex.foundation.auth.autologin.domain.model.AutoLoginBody
import com.belvarex.foundation.auth.autologin.domain.model.AutologinResponse
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantApi
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantData
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAApi
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAData
import com.belvarex.foundation.di.AppComponent
import com.belvarex.locale.toString
import com.belvarex.networking.Env
import com.belvarex.networking.Host
import com.belvarex.networking.currentCoreRegion

/**
 * The client id the app signs in with at the auth service.
 */
private const val CLIENT_ID = "android-app"

/**
 * The remote side of sign-in: the OIDC token grants (password, refresh token and auto-login JWT)
 * and the OAuth grant flow (authenticate with MFA steps, authorize with PKCE, code exchange and
 * refresh).
 */
class OidcService(
  private val env: Env.Provider,
  private val oidcApi: OidcApi,
  private val mfaApi: MFAApi,
  private val oAuthGrantApi: OAuthGrantApi,
  private val autologinApi: AutologinApi,
  private val appComponent: AppComponent,
) {
  private val scope = OidcScope.entries.joinToString(" ") { it.value }

  /**
   * The market of the current region, as "language-COUNTRY".
   */
  private val market: String
    get() = appComponent.regionProvider().currentCoreRegion.locale.toString("-")

  /**
   * The redirect the authorize step answers with, on the site of the current env and region; it is
   * never followed.
   */
  private val redirectUri: String
    get() = Host.WWW.getBaseUrl(env.currentEnv, appComponent.regionProvider().currentRegion).build().toString()

  private fun grant(type: OidcGrantType, vararg fields: Pair<String, String>): Map<String, String> =
    mapOf("grant_type" to type.value, "client_id" to CLIENT_ID, *fields)

  suspend fun authenticate(username: String, password: String): OidcResponse =
    oidcApi.getTokens(grant(OidcGrantType.PASSWORD, "username" to username, "password" to password, "scope" to scope))

  suspend fun refreshTokens(refreshToken: String): OidcResponse =
    oidcApi.getTokens(grant(OidcGrantType.REFRESH_TOKEN, "refresh_token" to refreshToken))

  suspend fun autologinAuthenticate(token: String): OidcResponse =
    oidcApi.getTokens(grant(OidcGrantType.AUTOLOGIN, "assertion" to token, "scope" to scope))

  suspend fun fetchJwtTokenWithKey(key: String): AutologinResponse =
    autologinApi.getToken(AutoLoginBody(key), market)

  suspend fun oAuthGrantAuthenticate(username: String, password: String): OAuthGrantData =
    mfaApi.authenticate(username, password)

  suspend fun oAuthGrantMagicLinkAuthenticate(token: String): OAuthGrantData =
    mfaApi.magicLinkAuthenticate(token)

  suspend fun mfaAuthenticateChoice(mfaData: MFAData): OAuthGrantData =
    mfaApi.mfaAuthenticateChoice(mfaData)

  suspend fun mfaAuthenticateSubmitOtp(mfaData: MFAData): OAuthGrantData =
    mfaApi.mfaAuthenticateSubmitOtp(mfaData)

  /**
   * Consents for the session [tokenId] (also sent as its cookie); the code comes back through
   * the redirect, see [OAuthGrantApi.authorize].
   */
  suspend fun oAuthGrantAuthorize(tokenId: String, tokenChallenge: String, state: String) =
    oAuthGrantApi.authorize(
      mapOf(
        "response_type" to "code",
        "client_id" to CLIENT_ID,
        "redirect_uri" to redirectUri,
        "scope" to scope,
        "state" to state,
        "code_challenge" to tokenChallenge,
        "code_challenge_method" to "S256",
        "csrf" to tokenId,
        "decision" to "allow",
      )
    )

  suspend fun oAuthGrantAccessToken(authCode: String, codeVerifier: String): OidcResponse =
    oAuthGrantApi.getTokens(
      grant(
        OidcGrantType.AUTHORIZATION_CODE,
        "code" to authCode,
        "code_verifier" to codeVerifier,
        "redirect_uri" to redirectUri,
      )
    )

  suspend fun oAuthGrantTokenRefresh(refreshToken: String): OidcResponse =
    oAuthGrantApi.getTokens(grant(OidcGrantType.REFRESH_TOKEN, "refresh_token" to refreshToken))
}
