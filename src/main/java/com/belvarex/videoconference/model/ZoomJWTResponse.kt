package com.belvarex.videoconference.model

import com.squareup.moshi.JsonClass

/**
 * The meeting service's answer with the token the meeting SDK joins with.
 */
@JsonClass(generateAdapter = true)
data class ZoomJWTResponse(
    val token: String
)
