/*
 * Moshi maps these keys to and from JSON; each @Json annotation gives the exact wire string, so
 * ID_TOKEN_1 reads and writes as "IDToken1".
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.Json

enum class Name {
    @field:Json(name = "prompt")
    PROMPT,
    @field:Json(name = "choices")
    CHOICES,
    @field:Json(name = "message")
    MESSAGE,
    @field:Json(name = "messageType")
    MESSAGE_TYPE,
    @field:Json(name = "defaultChoice")
    DEFAULT_CHOICE,
    @field:Json(name = "IDToken1")
    ID_TOKEN_1,
    @field:Json(name = "IDToken2")
    ID_TOKEN_2,
    @field:Json(name = "data")
    DATA
}
