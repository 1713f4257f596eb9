/*
 * Non-null status and token strings, read and written through a Moshi adapter.
 */
package com.belvarex.login.regularlogin.domain.magiclinklogin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MagicLinkAuthResponse(
        val status: String,
        val token: String
)
