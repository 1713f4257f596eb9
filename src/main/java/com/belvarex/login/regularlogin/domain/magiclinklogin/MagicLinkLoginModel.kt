package com.belvarex.login.regularlogin.domain.magiclinklogin

import com.squareup.moshi.JsonClass

/**
 * The request body that sends one "email" string.
 */
@JsonClass(generateAdapter = true)
data class MagicLinkLoginModel(
    val email: String
)
