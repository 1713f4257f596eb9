/*
 * Holds a single non-null enabled flag for Mfa, with no default value.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mfa(
    val enabled: Boolean
)
