package com.belvarex.foundation.auth.validation.email.model

import com.squareup.moshi.JsonClass

/**
 * The request body that sends one "key" string.
 */
@JsonClass(generateAdapter = true)
data class CheckEmailModel(
    val key: String
)
