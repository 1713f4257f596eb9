/*
 * Holds a token endpoint response and, during construction, decodes the id and refresh tokens as
 * JWTs to expose their expiry times, issue times and entitlements.
 */
package com.belvarex.foundation.auth.networking.oidc

import com.auth0.android.jwt.JWT
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcResponse(
  @Json(name = "scope") val scope: String,
  @Json(name = "expires_in") val expiresIn: Int,
  @Json(name = "token_type") val tokenType: String,
  @Json(name = "id_token") val idToken: String,
  @Json(name = "refresh_token") val refreshToken: String,
  @Json(name = "access_token") val accessToken: String,
) {
  /**
   * JWT parses eagerly, so a malformed token makes constructing the whole response fail.
   */
  private val idTokenJwt = JWT(idToken)
  private val refreshTokenJwt = JWT(refreshToken)

  /**
   * A token without an expiry or issue claim falls back to the current time, in epoch
   * milliseconds.
   */
  val idTokenExpirationTime = idTokenJwt.expiresAt?.time ?: System.currentTimeMillis()
  val refreshTokenExpirationTime = refreshTokenJwt.expiresAt?.time ?: System.currentTimeMillis()

  val idTokenServerIssuedTime = idTokenJwt.issuedAt?.time ?: System.currentTimeMillis()
  val refreshTokenServerIssuedTime = refreshTokenJwt.issuedAt?.time ?: System.currentTimeMillis()

  val entitlements: Set<String> = idTokenJwt.getClaim("entitlements").asArray(String::class.java).toSet()
}
