/*
 * Holds the phone, code and sid sent as JSON when registering a phone.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterPhoneBody(
    val phone: String,
    val code: String,
    val sid: String
)
