package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.JsonClass

/**
 * The request body that sends one "key" string.
 */
@JsonClass(generateAdapter = true)
data class MagicLinkKeyBody(
    val key: String
)
