/*
 * Holds the telephone number and email for MFA, both non-null.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MFAMetaData(
    val telephoneNumber: String,
    val email: String
)
