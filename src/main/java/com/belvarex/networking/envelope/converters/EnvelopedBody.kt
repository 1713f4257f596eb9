/*
 * Holds the status, message and payload of an enveloped response; the payload is read from the
 * JSON key value.
 */
package com.belvarex.networking.envelope.converters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvelopedBody<out T>(
    @Json(name = "status")
    val status: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "value")
    val payload: T
)
