/*
 * Elevated-login token response; both fields default to null, so either may be missing from the
 * JSON.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElevatedLoginResponse(
    @Json(name = "access_token")
    val accessToken: String? = null,
    @Json(name = "expires_in")
    val expiresIn: Int? = null
)
