/*
 * Wraps an optional Settings object that is null when JSON omits it.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalFields(
    val settings: Settings? = null
)
