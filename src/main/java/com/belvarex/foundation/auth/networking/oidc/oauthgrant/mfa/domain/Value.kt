/*
 * Moshi maps these constants to the JSON strings "Phone" and "Email".
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.Json

enum class Value {
    @field:Json(name = "Phone")
    PHONE,
    @field:Json(name = "Email")
    EMAIL
}
