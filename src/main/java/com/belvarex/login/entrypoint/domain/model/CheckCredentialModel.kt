package com.belvarex.login.entrypoint.domain.model

import com.squareup.moshi.JsonClass

/**
 * The request body that sends one "key" string.
 */
@JsonClass(generateAdapter = true)
data class CheckCredentialModel(
    val key: String
)
