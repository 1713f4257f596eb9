/*
 * Elevated-login request body, sent as one password field.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElevatedLoginBody(
    val password: String
)
