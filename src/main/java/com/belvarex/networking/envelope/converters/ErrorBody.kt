/*
 * Error response body whose status and message fall back to constructor defaults when missing.
 */
package com.belvarex.networking.envelope.converters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorBody(
    @Json(name = "status")
    val status: String = "",
    @Json(name = "message")
    val message: String = ""
)
