/*
 * The Moshi-generated adapter parses the OTP send result and its sid.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpResponse(val success: Boolean, val sid: String)
