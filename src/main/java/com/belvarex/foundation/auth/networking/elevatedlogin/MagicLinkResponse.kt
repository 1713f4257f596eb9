/*
 * Response model for a magic link. A missing status becomes an empty string, and missing details
 * become an all-empty MagicLinkResponseDetails.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MagicLinkResponse(
    @Json(name = "status") val status: String? = "",
    @Json(name = "details") val details: MagicLinkResponseDetails? = MagicLinkResponseDetails()
)
