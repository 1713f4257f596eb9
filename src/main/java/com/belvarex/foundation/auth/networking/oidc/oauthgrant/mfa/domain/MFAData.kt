/*
 * Holds the auth id and callback list of an MFA grant step, decoded by MFADataJsonAdapter.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantData

@JsonClass(generateAdapter = true)
data class MFAData(
    val authId: String,
    val callbacks: List<Callbacks>
) : OAuthGrantData
