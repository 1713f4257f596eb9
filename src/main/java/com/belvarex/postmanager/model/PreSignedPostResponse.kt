/*
 * Pairs a required presigned POST form with an optional media entry from one response.
 */
package com.belvarex.postmanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreSignedPostResponse(
    @Json(name = "presigned_post") val preSignedPost: PreSignedPost,
    @Json(name = "media") val media: Media?
)
