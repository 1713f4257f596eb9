/*
 * Carries the phone number sent as JSON when requesting a one-time code.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendOtpBody(
    val phone: String
)
