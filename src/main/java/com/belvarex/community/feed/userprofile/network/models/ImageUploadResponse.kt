/*
 * Result of a media upload. It maps the lowercase JSON keys downloadurllist and thumbnailurl to
 * camelCase properties, and both are required.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageUploadResponse(
    @Json(name = "downloadurllist")
    val downloadUrls: List<String>,
    @Json(name = "thumbnailurl")
    val thumbnailUrl: String
)
