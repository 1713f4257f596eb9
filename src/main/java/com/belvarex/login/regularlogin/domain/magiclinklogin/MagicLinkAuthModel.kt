package com.belvarex.login.regularlogin.domain.magiclinklogin

import com.squareup.moshi.JsonClass

/**
 * The request body that sends one "key" string.
 */
@JsonClass(generateAdapter = true)
data class MagicLinkAuthModel(
    val key: String
)
